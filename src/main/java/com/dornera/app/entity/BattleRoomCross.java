/*
 * Serializable record of a battle between two rooms: for the room and its target it holds id,
 * name, cover and user name, plus a battle id, topic, integer status, listen flag, creation time
 * and duration.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BattleRoomCross implements Serializable {

    private String battleId;
    /**
     * Integer status code with no named values in this class; it reads 0 until set.
     */
    private int battleStatus;
    /**
     * Creation time and duration are plain longs; this class fixes no unit for either.
     */
    private long createTime;
    private long duration;
    /**
     * enableListen is an int rather than a boolean, and like the two user name fields it has a
     * getter but no setter here.
     */
    private int enableListen;
    private String roomCover;
    private String roomId;
    private String roomName;
    private String roomUserName;
    private String targetRoomCover;
    private String targetRoomId;
    private String targetRoomName;
    private String targetRoomUserName;
    private String topic;

    public int getBattleStatus() {
        return battleStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getEnableListen() {
        return enableListen;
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

    public String getRoomUserName() {
        return roomUserName;
    }

    public String getTargetRoomCover() {
        return targetRoomCover;
    }

    public String getTargetRoomId() {
        return targetRoomId;
    }

    public String getTargetRoomName() {
        return targetRoomName;
    }

    public String getTargetRoomUserName() {
        return targetRoomUserName;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Setters cover the ids, names, covers, topic, status and times, so a caller can fill an
     * instance field by field without deserialization.
     */
    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public void setBattleStatus(int battleStatus) {
        this.battleStatus = battleStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTargetRoomCover(String targetRoomCover) {
        this.targetRoomCover = targetRoomCover;
    }

    public void setTargetRoomId(String targetRoomId) {
        this.targetRoomId = targetRoomId;
    }

    public void setTargetRoomName(String targetRoomName) {
        this.targetRoomName = targetRoomName;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
