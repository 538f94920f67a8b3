/*
 * Data for one seat entry: the seat number, a score, a timestamp, and a user's name and cover
 * image.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WheatDialogEntity implements Serializable {

    private long scoreValue;
    private int seatNo;
    private long timestamp;
    private String userCover;
    private String userName;

    public long getScoreValue() {
        return scoreValue;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserCover() {
        return userCover;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Only userCover and userName have setters, so the display fields can be replaced later while
     * seatNo, scoreValue and timestamp keep their first values.
     */
    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
