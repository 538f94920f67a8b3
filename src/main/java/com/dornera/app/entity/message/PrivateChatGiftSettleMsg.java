/*
 * Holds one gift settlement between two users as a plain bean: the gift's id, name, icon, price,
 * price type, gift type and quantity, the sender and receiver each as id, name and avatar, plus
 * reward and bag flags and a separate settlement target. Every field is set through its own setter
 * and read back unchanged, and nothing is derived or checked. getType returns the fixed string
 * private:chat:gift:settle.
 */
package com.dornera.app.entity.message;

/**
 * @description: 一对一聊天送礼结算消息
 */
public class PrivateChatGiftSettleMsg extends BaseImMsg {

    private String giftIcon;

    private String giftId;

    private String giftName;

    /**
     * Price is a long while quantity is an int; nothing here multiplies them, so any total is
     * worked out by the caller.
     */
    private long giftPrice;

    /**
     * Price type and gift type are bare ints with no constants or checks here, so any int is
     * accepted.
     */
    private int giftPriceType;

    private int giftType;

    private int quantity;

    private String receiveUserAvatar;

    private String receiveUserId;

    private String receiveUserName;

    private String senderUserAvatar;

    private String senderUserId;

    private String senderUserName;

    /**
     * Both booleans default to false, so a message where setReward or setFromBag is never called
     * reads as not reward and not from the bag.
     */
    private boolean reward;
    /* 是否来自背包  */
    private boolean fromBag;
    /* 礼物结算接收人ID */
    private String targetId;
    /* 礼物结算接收人昵称 */
    private String targetUserName;

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public int getGiftPriceType() {
        return giftPriceType;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReceiveUserAvatar() {
        return receiveUserAvatar;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    /**
     * Target id and name are kept apart from the receive user fields; no setter copies one into
     * the other, so each pair must be set on its own.
     */
    public String getTargetId() {
        return targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    /**
     * The is-prefix on these boolean getters gives bean properties named fromBag and reward,
     * matching the field names.
     */
    public boolean isFromBag() {
        return fromBag;
    }

    public boolean isReward() {
        return reward;
    }

    public void setFromBag(boolean fromBag) {
        this.fromBag = fromBag;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftPriceType(int giftPriceType) {
        this.giftPriceType = giftPriceType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.receiveUserAvatar = receiveUserAvatar;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setReward(boolean reward) {
        this.reward = reward;
    }

    public void setSenderUserAvatar(String senderUserAvatar) {
        this.senderUserAvatar = senderUserAvatar;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    @Override
    public String getType() {
        return "private:chat:gift:settle";
    }
}
