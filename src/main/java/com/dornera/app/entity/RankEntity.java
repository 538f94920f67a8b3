/*
 * One leaderboard entry: amount as text, noble and wealth levels as ints, and the user's avatar,
 * id and name; every field is read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RankEntity implements Serializable {

    /**
     * Text, not a number: compare or sum it only after parsing.
     */
    private String amount;
    private int nobleLevel;
    private String userAvatar;
    private String userId;
    private String userName;
    private int wealthLevel;

    public String getAmount() {
        return amount;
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

    public int getWealthLevel() {
        return wealthLevel;
    }
}
