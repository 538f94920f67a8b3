/*
 * Removal notice naming the affected user by a string id and carrying a text reason, reported
 * under "user:kick".
 */
package com.dornera.app.entity.message;

/**
 * 被踢出频道
 */
public class UserKickMsg extends BaseImMsg {
    private String kickReason;// 被踢理由
    private String userId;

    public String getKickReason() {
        return kickReason;
    }

    public String getUserId() {
        return userId;
    }

    public void setKickReason(String kickReason) {
        this.kickReason = kickReason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "user:kick";
    }
}
