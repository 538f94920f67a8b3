/*
 * Carries a pop-up text, a prop's id and icon, and the sender's and receiver's id, name and
 * avatar. It adds stored fields only and does not override getType.
 */
package com.dornera.app.entity.message;

/**
 *  求婚成功的消息
 */
public class MarryNoticeMsg extends BaseImMsg {
    /**
     * Stored as given, and nothing here formats or checks the text.
     */
    private String popMsg;
    private String propsIcon;
    private String propsId;
    private String receiverUserAvatar;
    /**
     * The receiver id is a boxed Long, unlike sendUserId, which is a String. It reads null when
     * absent, and comparing the two ids needs a conversion such as Long.parseLong or
     * String.valueOf.
     */
    private Long receiverUserId;
    private String receiverUserName;
    /**
     * The sender fields mix the send and sender prefixes, and each accessor name matches its field
     * exactly.
     */
    private String sendUserId;
    private String sendUserName;
    private String senderUserAvatar;

    public String getPopMsg() {
        return popMsg;
    }

    public String getPropsIcon() {
        return propsIcon;
    }

    public String getPropsId() {
        return propsId;
    }

    public String getReceiverUserAvatar() {
        return receiverUserAvatar;
    }

    public Long getReceiverUserId() {
        return receiverUserId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public void setPopMsg(String popMsg) {
        this.popMsg = popMsg;
    }

    public void setPropsIcon(String propsIcon) {
        this.propsIcon = propsIcon;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setReceiverUserAvatar(String receiverUserAvatar) {
        this.receiverUserAvatar = receiverUserAvatar;
    }

    public void setReceiverUserId(Long receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setReceiverUserName(String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSenderUserAvatar(String senderUserAvatar) {
        this.senderUserAvatar = senderUserAvatar;
    }
}
