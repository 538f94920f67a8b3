/*
 * Score update for one string userId: an integer score type and level plus a long score value,
 * reported under "user:score:change". Every value passes through its setter unchanged, so no level
 * is derived from the score here.
 */
package com.dornera.app.entity.message;

/**
 * 等级修改
 */
public class UserScoreChangeMsg extends BaseImMsg {
    private int scoreLevel;
    private int scoreType;
    private long scoreValue;
    private String userId;

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getScoreType() {
        return scoreType;
    }

    public long getScoreValue() {
        return scoreValue;
    }

    public String getUserId() {
        return userId;
    }

    public void setScoreLevel(int scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setScoreValue(long scoreValue) {
        this.scoreValue = scoreValue;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "user:score:change";
    }
}
