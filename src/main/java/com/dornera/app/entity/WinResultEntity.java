/*
 * One prize result holding the prize name and icon, a user's name and avatar, and a self flag. All
 * fields are read-only through this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WinResultEntity implements Serializable {

    private String prizeIcon;
    private String prizeName;
    private boolean self;
    private String userAvatar;
    private String userName;

    public String getPrizeIcon() {
        return prizeIcon;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSelf() {
        return self;
    }
}
