/*
 * Carries one int live-room status code, 0 until set, with a plain getter and setter.
 */
package com.dornera.app.entity.message;

/**
 * 直播间状态
 */
public class LiveStatusLiveMsg extends BaseImMsg{

    private int liveStatus;

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
