/*
 * Reports a room's chat-enabled value as a boxed Integer plus the room id, under the type
 * rtc:change:ce.
 */
package com.dornera.app.entity.message;

public class RtcChatEnabledChangedMsg extends BaseImMsg {

    /**
     * Being boxed, chatEnabled is null until set, and unboxing it then throws.
     */
    private Integer  chatEnabled;
    private String   roomId;


    public Integer getChatEnabled() {
        return chatEnabled;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setChatEnabled(Integer chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public String getType() {
        return "rtc:change:ce";
    }
}
