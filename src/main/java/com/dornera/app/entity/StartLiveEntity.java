/*
 * Pairs a roomId with a singleRtcHisId, two independent strings in a mutable serializable bean.
 * Both stay null until their setters run.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class StartLiveEntity implements Serializable {

    private String roomId;
    private String singleRtcHisId;

    public String getRoomId() {
        return roomId;
    }

    public String getSingleRtcHisId() {
        return singleRtcHisId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSingleRtcHisId(String singleRtcHisId) {
        this.singleRtcHisId = singleRtcHisId;
    }

}
