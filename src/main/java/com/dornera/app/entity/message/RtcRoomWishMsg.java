/*
 * Read-only IM message describing a gift from a sender to a receiver in a room, with the gift
 * icon, names, avatars and float-screen stay time. Its getType string does not follow the class
 * name, so code that matches messages must use that string.
 */
package com.dornera.app.entity.message;

public class RtcRoomWishMsg extends BaseImMsg {

    private int floatScreenStayTime;
    private String giftIcon;
    private String giftName;
    private Integer noticeType;
    private String receiveUserAvatar;
    private String receiveUserName;
    private String roomId;
    private String sendUserAvatar;
    private String sendUserName;

    public int getFloatScreenStayTime() {
        return floatScreenStayTime;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public String getReceiveUserAvatar() {
        return receiveUserAvatar;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getSendUserAvatar() {
        return sendUserAvatar;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    /**
     * The only setter in this class: noticeType can change after creation, and because it is boxed
     * it is null until assigned.
     */
    public void setNoticeType(Integer noticeType) {
        this.noticeType = noticeType;
    }

    @Override
    public String getType() {
        return "rtc:winner:exhibition:notice";
    }
}
