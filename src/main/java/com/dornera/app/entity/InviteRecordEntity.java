/*
 * Records one invited user: id, name, avatar, an invite time as a long, an int wealth level and an
 * int hasRecharged value.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class InviteRecordEntity implements Serializable {

    /**
     * An int rather than a boolean, so callers compare it to a number; it reads 0 when missing.
     */
    private int hasRecharged;
    private long inviteTime;
    private String userAvatar;
    private String userId;
    private String userName;
    private int wealthLevel;

    public int getHasRecharged() {
        return hasRecharged;
    }

    public long getInviteTime() {
        return inviteTime;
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
