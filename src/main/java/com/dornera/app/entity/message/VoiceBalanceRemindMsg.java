/*
 * Reminder of remaining minutes tied to a hisId, with the same two fields as SingleChatBalanceMsg
 * but reporting its own type key, "voice:chat:balance:remind".
 */
package com.dornera.app.entity.message;

/**
 * 余额剩余time提醒消息
 */
public class VoiceBalanceRemindMsg extends BaseImMsg {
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

    @Override
    public String getType() {
        return "voice:chat:balance:remind";
    }
}
