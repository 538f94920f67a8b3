/*
 * Holds one ranked room: an int rank number, an int needPass value, and the room's id, name and
 * cover strings, all read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HourRankEntity implements Serializable {

    /**
     * Both int fields read 0 when missing rather than null, so a zero rank cannot be told apart
     * from an absent one.
     */
    private int needPass;
    private int rankNo;
    private String roomCover;
    private String roomId;
    private String roomName;

    public int getNeedPass() {
        return needPass;
    }

    public int getRankNo() {
        return rankNo;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }
}
