/*
 * Read-only ranking row with rank, send count as text, update time and the user's avatar and name.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PavRankEntity implements Serializable {

    private int rank;
    private String sendNum;
    /**
     * Boxed, so it stays null when never set, and unboxing that null throws NullPointerException.
     */
    private Long updateTime;
    private String userAvatar;
    private String userName;

    public int getRank() {
        return rank;
    }

    public String getSendNum() {
        return sendNum;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}
