/*
 * Holds a hisId string and a long count of remaining minutes, read and written only through plain
 * getters and setters with no checks.
 */
package com.dornera.app.entity.message;

/**
 * 余额剩余time提醒消息
 */
public class SingleChatBalanceMsg extends BaseImMsg {
    private String hisId;
    private long minutesRemain;

    public String getHisId() {
        return hisId;
    }

    public long getMinutesRemain() {
        return minutesRemain;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setMinutesRemain(long minutesRemain) {
        this.minutesRemain = minutesRemain;
    }
}
