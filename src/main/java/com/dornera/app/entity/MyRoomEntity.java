/*
 * Describes one room: id, number, name, cover, heat, category id and category name strings, a
 * dateInt string, and two int fields, isOpen and roomRole.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MyRoomEntity implements Serializable {

    private String categoryId;
    private String categoryName;
    /**
     * Held as a String, so ordering by it compares text rather than numbers; parse it before
     * numeric comparison.
     */
    private String dateInt;
    /**
     * An int read through getIsOpen, so callers compare it to a number; it is 0 when absent.
     */
    private int isOpen;
    private String roomCover;
    private String roomHeat;
    private String roomId;
    private String roomName;
    private String roomNo;
    private int roomRole;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDateInt() {
        return dateInt;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomHeat() {
        return roomHeat;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomRole() {
        return roomRole;
    }
}
