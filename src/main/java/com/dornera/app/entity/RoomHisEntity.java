/*
 * One room history item: creation time, cover, id and title, all read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoomHisEntity implements Serializable {

    /**
     * An int holds at most 2147483647, so it cannot carry a present-day millisecond timestamp.
     */
    private int createTime;
    private String roomCover;
    private String roomId;
    private String roomTitle;

    public int getCreateTime() {
        return createTime;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }
}
