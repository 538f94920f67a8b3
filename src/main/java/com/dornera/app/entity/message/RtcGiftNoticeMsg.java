/*
 * Read-only view of a gift notice IM message: sender, receiver, room, gift, quantity, combo and
 * float-screen display values, with a fixed type string from getType. Only _giftIcon has a setter,
 * so it is the one field other code can change once the object exists.
 */
package com.dornera.app.entity.message;

public class RtcGiftNoticeMsg extends BaseImMsg {

    private String _giftIcon;
    /**
     * Boxed, so combo and floatScreenAnimationId are null when never assigned, unlike the int and
     * long fields, which default to 0; unboxing a null one throws NullPointerException.
     */
    private Integer combo;
    private String content;
    private Integer floatScreenAnimationId;
    /**
     * Held as long here, while RtcRoomWishMsg keeps its own float-screen stay time as an int.
     */
    private long floatScreenStayTime;
    private String giftId;
    private String giftName;
    private int noticeStyle;
    private int quantity;
    private String receiverAvatar;
    private String receiveUserId;
    private String receiveUserName;
    private String roomId;
    private String roomName;
    private String senderUserAvatar;
    private String senderUserName;
    private long valueAnimationId;

    public Integer getCombo() {
        return combo;
    }

    public String getContent() {
        return content;
    }

    public Integer getFloatScreenAnimationId() {
        return floatScreenAnimationId;
    }

    public long getFloatScreenStayTime() {
        return floatScreenStayTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getNoticeStyle() {
        return noticeStyle;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public long getValueAnimationId() {
        return valueAnimationId;
    }

    public String get_giftIcon() {
        return _giftIcon;
    }

    public void set_giftIcon(String _giftIcon) {
        this._giftIcon = _giftIcon;
    }

    @Override
    public String getType() {
        return "rtc:gift:notice";
    }
}
