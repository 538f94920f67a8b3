/*
 * Waiting message for a pending voice match. It names the hisId, a round number, the match start
 * and end times, and an id, name and avatar for both the user and the target. The user and target
 * fields mirror each other, and filling one side leaves the other null until its own setters run.
 * round is an int stored as given; nothing here increments or bounds it. getType reports
 * "voice:chat:match:wait".
 */
package com.dornera.app.entity.message;

/**
 * 匹配中消息体
 */
public class VoiceWaitMsg extends BaseImMsg {
    private String hisId;
    /**
     * The end and start times are separate longs with no ordering check between them.
     */
    private long matchEndTime;
    private long matchStartTime;
    private int round;
    private String targetUserAvatar;
    private String targetUserId;
    private String targetUserName;
    private String userAvatar;
    private String userId;
    private String userName;

    public String getHisId() {
        return hisId;
    }

    public long getMatchEndTime() {
        return matchEndTime;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public int getRound() {
        return round;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setRound(int round) {
        this.round = round;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getType() {
        return "voice:chat:match:wait";
    }
}
