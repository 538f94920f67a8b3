/*
 * Write-only share payload: setters fill room cover, id, name and type, and no getter exists, so
 * the values are read only from outside this class, such as through serialization.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoomShareEntity implements Serializable {

    private String roomCover;
    private String roomId;
    private String roomName;
    private int roomType;

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
