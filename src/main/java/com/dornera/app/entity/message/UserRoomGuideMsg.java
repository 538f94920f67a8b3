/*
 * Room recommendation message with a guide id and title, a room's id, name and cover, and start
 * and end times as longs. Three string getters (title, cover, name) return "" in place of a null
 * or empty value, so display code can use them without null checks. getRoomId returns the stored
 * value unchanged and may be null. getType reports "user:entry:room:guide".
 */
package com.dornera.app.entity.message;

import android.text.TextUtils;

/**
 * 发布房间推荐
 */
public class UserRoomGuideMsg extends BaseImMsg {
    /**
     * The start and end times are separate longs with no check that the end follows the start.
     */
    private long endTime;
    private long guideId;
    private String guideTitle;
    private String roomCover;
    private String roomId;
    private String roomName;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public long getGuideId() {
        return guideId;
    }

    public String getGuideTitle() {
        // TextUtils.isEmpty is true both for null and for length 0, so either becomes "". A string
        // of spaces is returned as is.
        return TextUtils.isEmpty(guideTitle) ? "" : guideTitle;
    }

    public String getRoomCover() {
        return TextUtils.isEmpty(roomCover) ? "" : roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return TextUtils.isEmpty(roomName) ? "" : roomName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGuideId(long guideId) {
        this.guideId = guideId;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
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

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getType() {
        return "user:entry:room:guide";
    }
}
