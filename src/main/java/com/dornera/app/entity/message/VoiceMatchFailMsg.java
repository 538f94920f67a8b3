/*
 * Match-failure message for one user and hisId, with match start and end times as longs and a text
 * msg, reported under "voice:chat:match:fail". The times are stored exactly as set. Nothing here
 * checks that the end follows the start or computes a duration; a caller wanting one subtracts
 * start from end, for example 90000 - 30000 = 60000.
 */
package com.dornera.app.entity.message;

/**
 * 匹配失败
 */
public class VoiceMatchFailMsg extends BaseImMsg {
    private String hisId;
    private long matchEndTime;
    private long matchStartTime;
    private String msg;
    private String userId;

    public String getHisId() {
        return hisId;
    }

    public long getMatchEndTime() {
        return matchEndTime;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserId() {
        return userId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setMatchEndTime(long matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    public void setMatchStartTime(long matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "voice:chat:match:fail";
    }
}
