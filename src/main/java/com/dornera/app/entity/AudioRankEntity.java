/*
 * Holds one leaderboard row: rank number, user id, name and avatar, an amount and a wealth level,
 * all set and read directly.
 */
package com.dornera.app.entity;

public class AudioRankEntity {

    /**
     * Amount is text, so ordering rows by it needs parsing first; rankNo carries the position as
     * an int.
     */
    private String amount;
    private int rankNo;
    private String userAvatar;
    private String userId;
    private String userName;
    /**
     * Wealth level as an int, 0 when never set.
     */
    private int wealthLevel;

    public String getAmount() {
        return amount;
    }

    public int getRankNo() {
        return rankNo;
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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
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
