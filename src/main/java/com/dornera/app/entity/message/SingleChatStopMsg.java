/*
 * Carries the end-of-call totals for one hisId: a long amount with its currency name, an int
 * minute count, an int reason code and a free-text remark. The class adds no logic beyond getters
 * and setters, so numeric fields read 0 and strings read null until a setter runs.
 */
package com.dornera.app.entity.message;

/**
 * 挂断消息体
 */
public class SingleChatStopMsg extends BaseImMsg {
    private long hisAmount;//消费总金额
    private String hisAmountName;//消费币种
    private String hisId;
    /**
     * The minute count is an int while the amount is a long, so the amount can hold values above
     * 2147483647 and the minutes cannot.
     */
    private int hisMinutes;//消费总时长
    private int reasonCode;//挂断原因
    private String remarks;//挂断备注

    public long getHisAmount() {
        return hisAmount;
    }

    public String getHisAmountName() {
        return hisAmountName;
    }

    public String getHisId() {
        return hisId;
    }

    public int getHisMinutes() {
        return hisMinutes;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getRemarks() {
        return remarks;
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

    public void setHisMinutes(int hisMinutes) {
        this.hisMinutes = hisMinutes;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
