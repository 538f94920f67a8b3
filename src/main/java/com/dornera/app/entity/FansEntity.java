/*
 * Read-only serializable fan entry: name, avatar, an int wealth level, a long join time and an
 * amount. The amount is kept as a String, so any numeric use needs parsing.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class FansEntity implements Serializable {

    private String amount;
    private long joinTime;
    private String userAvatar;
    private String userName;
    private int wealthLevel;

    public String getAmount() {
        return amount;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }
}
