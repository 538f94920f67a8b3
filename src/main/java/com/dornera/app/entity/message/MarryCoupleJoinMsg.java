/*
 * Carries a couple's room-join event. It holds who joined, an isMarrySender flag, a newcomer flag,
 * a prop's id and icon, and the id, name, avatar, age and sex of both sender and receiver. Each
 * field is stored and returned unchanged, and getType always reports the same constant.
 */
package com.dornera.app.entity.message;

public class MarryCoupleJoinMsg extends BaseImMsg {
    /**
     * Primitive int, reading 0 when absent. isNewCommer below is a boxed Integer that reads null,
     * and unboxing it without a check throws NullPointerException.
     */
    private int isMarrySender;
    private Integer isNewCommer;
    /**
     * User ids here are Strings, so they are compared as text, and an id held as a number
     * elsewhere must be converted first.
     */
    private String joinUserId;
    private String propsIcon;
    private String propsId;
    /**
     * Ages and sexes are ints that read 0 when never set, so a 0 cannot be told apart from a
     * missing value.
     */
    private int receiverUserAge;
    private String receiverUserAvatar;
    private String receiverUserId;
    private String receiverUserName;
    private int receiverUserSex;
    /**
     * Accessor names follow the fields exactly. The sender's id and name use the send prefix,
     * while age, avatar and sex use sender, so renaming a field means renaming its getter and
     * setter to match.
     */
    private String sendUserId;
    private String sendUserName;
    private int senderUserAge;
    private String senderUserAvatar;
    private int senderUserSex;

    public int getIsMarrySender() {
        return isMarrySender;
    }

    public Integer getIsNewCommer() {
        return isNewCommer;
    }

    public String getJoinUserId() {
        return joinUserId;
    }

    public String getPropsIcon() {
        return propsIcon;
    }

    public String getPropsId() {
        return propsId;
    }

    public int getReceiverUserAge() {
        return receiverUserAge;
    }

    public String getReceiverUserAvatar() {
        return receiverUserAvatar;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public int getReceiverUserSex() {
        return receiverUserSex;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public int getSenderUserAge() {
        return senderUserAge;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public int getSenderUserSex() {
        return senderUserSex;
    }

    public void setIsMarrySender(int isMarrySender) {
        this.isMarrySender = isMarrySender;
    }

    public void setIsNewCommer(Integer isNewCommer) {
        this.isNewCommer = isNewCommer;
    }

    public void setJoinUserId(String joinUserId) {
        this.joinUserId = joinUserId;
    }

    public void setPropsIcon(String propsIcon) {
        this.propsIcon = propsIcon;
    }

    public void setPropsId(String propsId) {
        this.propsId = propsId;
    }

    public void setReceiverUserAge(int receiverUserAge) {
        this.receiverUserAge = receiverUserAge;
    }

    public void setReceiverUserAvatar(String receiverUserAvatar) {
        this.receiverUserAvatar = receiverUserAvatar;
    }

    public void setReceiverUserId(String receiverUserId) {
        this.receiverUserId = receiverUserId;
    }

    public void setReceiverUserName(String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    public void setReceiverUserSex(int receiverUserSex) {
        this.receiverUserSex = receiverUserSex;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setSenderUserAge(int senderUserAge) {
        this.senderUserAge = senderUserAge;
    }

    public void setSenderUserAvatar(String senderUserAvatar) {
        this.senderUserAvatar = senderUserAvatar;
    }

    public void setSenderUserSex(int senderUserSex) {
        this.senderUserSex = senderUserSex;
    }

    /**
     * Returns a fixed type string, ignoring any type held by the base message.
     */
    @Override
    public String getType() {
        return "marry:couple:join";
    }
}
