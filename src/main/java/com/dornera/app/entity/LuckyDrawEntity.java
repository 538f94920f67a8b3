/*
 * Holds a draw's string snapId, its int playType, and start and end times as longs. An unfilled
 * instance reads 0 for both times.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LuckyDrawEntity implements Serializable {

    private long endTime;
    private int playType;
    private String snapId;
    private long startTime;

    public long getEndTime() {
        return endTime;
    }

    public int getPlayType() {
        return playType;
    }

    public String getSnapId() {
        return snapId;
    }

    public long getStartTime() {
        return startTime;
    }
}
