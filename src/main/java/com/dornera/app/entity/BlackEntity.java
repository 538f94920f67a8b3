/*
 * Serializable bean for one record that pairs a user with an anchorUserId. It also carries
 * remarks, an int status, a long update time and the user's name, avatar and wealth level, with
 * only plain accessors.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BlackEntity implements Serializable {

    private String anchorUserId;
    private String blackRemarks;
    /**
     * status is a bare int with no constants declared here, so its meaning is fixed by whoever
     * fills it; it defaults to 0.
     */
    private int status;
    /**
     * updateTime is a long whose unit this class does not fix; it stays 0 until setUpdateTime is
     * called.
     */
    private long updateTime;
    private String userAvatar;
    private String userId;
    private String userName;
    private int wealthLevel;

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getBlackRemarks() {
        return blackRemarks;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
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

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setBlackRemarks(String blackRemarks) {
        this.blackRemarks = blackRemarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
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

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
