/*
 * Carries the top receiver and top sender of a gift ranking, each as id and name, with a long rank
 * value, under the type rtc:activity:rank.
 */
package com.dornera.app.entity.message;

public class RtcActivityRankMsg extends BaseImMsg {
    /**
     * 礼物排行榜第一名收礼ID
     */
    private String receiveUserId;
    /**
     * 礼物排行榜第一名收礼名称
     */
    private String receiveUserName;
    /**
     * 第一名送礼ID
     */
    private String sendUserId;
    /**
     * 第一名送礼名称
     */
    private String sendUserName;
    /**
     * 礼物排名
     */
    private long giftRank;

    /**
     * giftRank reads 0 when setGiftRank is never called.
     */
    public long getGiftRank() {
        return giftRank;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    /**
     * Only this getter guards against null: an unset receiver name comes back as an empty string,
     * while an unset sender name or either id comes back as null.
     */
    public String getReceiveUserName() {
        return receiveUserName == null ? "" : receiveUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setGiftRank(long giftRank) {
        this.giftRank = giftRank;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    @Override
    public String getType() {
        return "rtc:activity:rank";
    }
}
