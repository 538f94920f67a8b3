/*
 * Room summary with battle status, category, cover, id and name; battle status is the only field
 * with a setter, so callers can update it in place.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoomCrossStatus implements Serializable {

    private int battleStatus;
    private String categoryName;
    private String roomCover;
    private String roomId;
    private String roomName;

    public int getBattleStatus() {
        return battleStatus;
    }

    public String getCategoryName() {
        return categoryName;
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

    public void setBattleStatus(int battleStatus) {
        this.battleStatus = battleStatus;
    }
}
