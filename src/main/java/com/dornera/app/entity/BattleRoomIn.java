/*
 * Holds the state of one battle between two camps as a serializable value: a battle id, status and
 * result codes, creation time, duration, each camp's score, two room names and a topic. Some
 * fields have both a getter and a setter, some only a getter. Fields with only a getter are never
 * written by this class's own methods, so they keep Java defaults (0 or null) until filled from
 * outside.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BattleRoomIn implements Serializable {

    private String battleId;
    private int battleStatus;
    private long createTime;
    private long duration;
    /**
     * Both camp scores are longs and are stored independently; no method here compares them or
     * derives winStatus from them.
     */
    private long leftCampScore;
    private long rightCampScore;
    private String roomName;
    private String targetRoomName;
    private String topic;
    private int winStatus;

    public int getBattleStatus() {
        return battleStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDuration() {
        return duration;
    }

    public long getLeftCampScore() {
        return leftCampScore;
    }

    public long getRightCampScore() {
        return rightCampScore;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getTargetRoomName() {
        return targetRoomName;
    }

    public String getTopic() {
        return topic;
    }

    public int getWinStatus() {
        return winStatus;
    }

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

    public void setLeftCampScore(long leftCampScore) {
        this.leftCampScore = leftCampScore;
    }

    public void setRightCampScore(long rightCampScore) {
        this.rightCampScore = rightCampScore;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
