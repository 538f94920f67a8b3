/*
 * Details of one voice chat between a user and a target user: each side's name, avatar and id, the
 * skill, price text, consumed amount and timing. Only the two follow flags have setters, so follow
 * state can be changed in place without rebuilding the record.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class VoiceChatDetailEntity implements Serializable {

    /**
     * consumeAmount is a whole-number long, while hisPrice and hisCoinMinutes are strings, so any
     * arithmetic on the price needs parsing first.
     */
    private long consumeAmount;
    private boolean followStatus;
    private String hisCoinMinutes;
    /**
     * The three his-prefixed times are longs with no unit fixed by this class, so compare them
     * only with each other or with values from the same source.
     */
    private long hisCreateTime;
    private String hisPrice;
    private String hisPriceTypeName;
    private long hisStartTime;
    private int hisStatus;
    private long hisStopTime;
    private String skillName;
    private boolean targetFollowStatus;
    private String targetUserAvatar;
    private String targetUserId;
    private String targetUserName;
    private String userAvatar;
    private String userId;
    private String userName;

    public long getConsumeAmount() {
        return consumeAmount;
    }

    public String getHisCoinMinutes() {
        return hisCoinMinutes;
    }

    public long getHisCreateTime() {
        return hisCreateTime;
    }

    public String getHisPrice() {
        return hisPrice;
    }

    public String getHisPriceTypeName() {
        return hisPriceTypeName;
    }

    public long getHisStartTime() {
        return hisStartTime;
    }

    public int getHisStatus() {
        return hisStatus;
    }

    public long getHisStopTime() {
        return hisStopTime;
    }

    public String getSkillName() {
        return skillName;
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

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isTargetFollowStatus() {
        return targetFollowStatus;
    }

    /**
     * The two follow flags are stored and changed independently; setting one leaves the other
     * untouched.
     */
    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setTargetFollowStatus(boolean targetFollowStatus) {
        this.targetFollowStatus = targetFollowStatus;
    }
}
