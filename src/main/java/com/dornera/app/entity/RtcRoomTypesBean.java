/*
 * Read-only room type: an int code and its name.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcRoomTypesBean implements Serializable {

    private int roomType;
    private String roomTypeName;

    public int getRoomType() {
        return roomType;
    }

    public String getRoomTypeName() {
        return roomTypeName;
    }
}
