/*
 * Serializable bean with a user's id, name, avatar, sex and wealth level, two number strings
 * (niceNo and userNo) and a long blackTime, each behind a plain getter and setter with no logic.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * Desc ：黑名单
 */
public class BlackInfo implements Serializable {

    /**
     * blackTime is a long that stays 0 until it is set; this class fixes no unit or clock for it.
     */
    private long blackTime;
    private String niceNo;
    private String userAvatar;
    private String userId;
    private String userName;
    private String userNo;
    /**
     * userSex and wealthLevel are plain ints that default to 0, so an unfilled object cannot be
     * told apart from one whose value really is 0.
     */
    private int userSex;
    private int wealthLevel;

    public long getBlackTime() {
        return blackTime;
    }

    public String getNiceNo() {
        return niceNo;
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

    public String getUserNo() {
        return userNo;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setBlackTime(long blackTime) {
        this.blackTime = blackTime;
    }

    public void setNiceNo(String niceNo) {
        this.niceNo = niceNo;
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

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
