/*
 * Gift settlement message for a hisId. It records the gift id, the price and price type, the gift
 * type, a quantity, the sender's and receiver's id, name and avatar, and whether the gift came
 * from the bag. giftPrice is a String rather than a number, so any arithmetic on it needs parsing
 * first, and nothing here checks its format. The boolean is read through isFromBag, the bean form
 * for booleans. getType reports "voice:gift:settle".
 */
package com.dornera.app.entity.message;

/**
 * 陪聊勿扰 接受礼物的消息体
 */
public class VoiceGiftSettleMsg extends BaseImMsg {
    private String giftId;
    /**
     * This class never multiplies the price by quantity. A caller wanting a total parses it first:
     * "10" with quantity 3 gives 30.
     */
    private String giftPrice;
    private int giftPriceType;
    private int giftType;
    private String hisId;
    /**
     * quantity is an int with no lower-bound check; 0 or negative values are stored as given.
     */
    private int quantity;
    private String receiveUserAvatar;
    private String receiveUserId;
    private String receiveUserName;
    private String senderUserAvatar;
    private String senderUserId;
    private String senderUserName;
    /**
     * A boolean defaults to false, so a message whose field was never set reads as the
     * ordinary-send case.
     */
    private boolean fromBag;//礼物来源，true=礼物袋直接赠送。false=普通赠送

    public String getGiftId() {
        return giftId;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    public int getGiftPriceType() {
        return giftPriceType;
    }

    public int getGiftType() {
        return giftType;
    }

    public String getHisId() {
        return hisId;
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

    public boolean isFromBag() {
        return fromBag;
    }

    public void setFromBag(boolean fromBag) {
        this.fromBag = fromBag;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftPriceType(int giftPriceType) {
        this.giftPriceType = giftPriceType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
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

    public void setSenderUserAvatar(String senderUserAvatar) {
        this.senderUserAvatar = senderUserAvatar;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    @Override
    public String getType() {
        return "voice:gift:settle";
    }
}
