/*
 * Holds a user's name and avatar, an int rank, and diff and sendNum values kept as strings; rank
 * reads 0 when unfilled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MyRankInfoEntity implements Serializable {

    private String diff;
    private int rank;
    private String sendNum;
    private String userAvatar;
    private String userName;

    public String getDiff() {
        return diff;
    }

    public int getRank() {
        return rank;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}
