/*
 * Holds one user's profile as a Serializable bean: ids, name, avatar, sex and three level values,
 * each with its own plain getter and setter and no logic linking them.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BattleUserEntity implements Serializable {

    /**
     * The int fields default to 0 and the String fields to null until their setters run; nothing
     * here checks ranges or rejects null input.
     */
    private int charmLevel;
    private int nobleLevel;
    private String userAvatar;
    private String userId;
    private String userName;
    /**
     * userNo is kept as a String separate from userId; this class never compares the two or
     * derives one from the other.
     */
    private String userNo;
    private int userSex;
    private int wealthLevel;

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getNobleLevel() {
        return nobleLevel;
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

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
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
