/*
 * One user search result: avatar, id, name, user number and wealth level are read-only, an int
 * isLive is read-only too, and focus is the only changeable flag.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SearchEntity implements Serializable {

    private boolean focus;
    /**
     * An int, not a boolean; it is 0 when unset.
     */
    private int isLive;
    private String userAvatar;
    private String userId;
    private String userName;
    private String userNo;
    private int wealthLevel;

    public int getIsLive() {
        return isLive;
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

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
