/*
 * Carries the data for a red-packet animation: a text, a play type, a snap id, a start time and
 * two end times, with plain accessors.
 */
package com.dornera.app.entity.message;

/**
 * 红包动画展示
 */
public class LiveRedPagMsg extends BaseImMsg {
    /**
     * Primitive longs, so both end times read 0 when never set. Nothing here checks that
     * minEndTime does not exceed maxEndTime.
     */
    private long maxEndTime;
    private long minEndTime;
    private String msg;
    /**
     * An Integer here, unlike the int in LiveRedComeSoonMsg, so a missing play type reads as null
     * instead of 0.
     */
    private Integer playType;
    private Long snapId;
    private Long startTime;


    public long getMaxEndTime() {
        return maxEndTime;
    }

    public long getMinEndTime() {
        return minEndTime;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getPlayType() {
        return playType;
    }

    public Long getSnapId() {
        return snapId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setMaxEndTime(long maxEndTime) {
        this.maxEndTime = maxEndTime;
    }

    public void setMinEndTime(long minEndTime) {
        this.minEndTime = minEndTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public void setSnapId(Long snapId) {
        this.snapId = snapId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
