/*
 * Voice hang-up message for a hisId. It holds the total amount and its currency name, a unit
 * price, start and stop times, and a reason text, reported under "voice:chat:stop". The amount is
 * not derived from price and duration here, and no check ties hisStopTime to hisStartTime.
 * Compared with SingleChatStopMsg, it gives the reason as text instead of an integer code and
 * stores times instead of a minute count.
 */
package com.dornera.app.entity.message;

/**
 * 陪聊挂断消息体
 */
public class VoiceStopMsg extends BaseImMsg {
    private long hisAmount;//消费总金额
    private String hisAmountName;//消费币种
    private String hisId;
    /**
     * hisPrice and hisAmount are independent longs; a caller that needs them to agree must set
     * both consistently.
     */
    private long hisPrice;//通话单价
    private long hisStartTime;
    private long hisStopTime;
    private String stopReasonName;//挂断原因描述

    public long getHisAmount() {
        return hisAmount;
    }

    public String getHisAmountName() {
        return hisAmountName;
    }

    public String getHisId() {
        return hisId;
    }

    public long getHisPrice() {
        return hisPrice;
    }

    public long getHisStartTime() {
        return hisStartTime;
    }

    public long getHisStopTime() {
        return hisStopTime;
    }

    public String getStopReasonName() {
        return stopReasonName;
    }

    public void setHisAmount(long hisAmount) {
        this.hisAmount = hisAmount;
    }

    public void setHisAmountName(String hisAmountName) {
        this.hisAmountName = hisAmountName;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHisPrice(long hisPrice) {
        this.hisPrice = hisPrice;
    }

    public void setHisStartTime(long hisStartTime) {
        this.hisStartTime = hisStartTime;
    }

    public void setHisStopTime(long hisStopTime) {
        this.hisStopTime = hisStopTime;
    }

    public void setStopReasonName(String stopReasonName) {
        this.stopReasonName = stopReasonName;
    }

    @Override
    public String getType() {
        return "voice:chat:stop";
    }
}
