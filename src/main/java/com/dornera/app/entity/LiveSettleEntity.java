/*
 * Summarises one live session. A begin time, a duration and a daily total are longs, while four
 * people or round counts and a flow figure are kept as strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveSettleEntity implements Serializable {

    private String favoritePeople;
    private long liveBeginTime;
    /**
     * liveDuration names no unit, unlike todayTotalTimeMillis, so check the unit before adding or
     * comparing the two.
     */
    private long liveDuration;
    private String pinkDiamondFlow;
    private String sendGiftPeople;
    private String speakPeople;
    private String todayRoundNum;
    private long todayTotalTimeMillis;

    public String getFavoritePeople() {
        return favoritePeople;
    }

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public String getPinkDiamondFlow() {
        return pinkDiamondFlow;
    }

    public String getSendGiftPeople() {
        return sendGiftPeople;
    }

    public String getSpeakPeople() {
        return speakPeople;
    }

    public String getTodayRoundNum() {
        return todayRoundNum;
    }

    public long getTodayTotalTimeMillis() {
        return todayTotalTimeMillis;
    }
}
