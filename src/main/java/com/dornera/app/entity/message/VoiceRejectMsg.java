/*
 * Carries a hisId, a userId and a targetUserId, the match start time as a long, and a text msg,
 * reported under "voice:chat:reject". Unlike VoiceMatchFailMsg it has no end time, only the start.
 * All fields are plain storage: strings default to null and the time to 0 when unset.
 */
package com.dornera.app.entity.message;

/**
 * 陪聊勿扰
 */
public class VoiceRejectMsg extends BaseImMsg {
    private String hisId;
    private long matchStartTime;
    private String msg;
    private String targetUserId;
    private String userId;

    public String getHisId() {
        return hisId;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public String getMsg() {
        return msg;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setMatchStartTime(long matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "voice:chat:reject";
    }
}
