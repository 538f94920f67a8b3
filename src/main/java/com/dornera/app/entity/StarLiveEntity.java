/*
 * Holds three values for a live session: enableTime as a long, plus liveHisId and pushUrl as
 * strings. It is a mutable serializable bean whose getters return exactly what the setters stored.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class StarLiveEntity  implements Serializable {
    /**
     * 	enableTime	long	enableTime
     liveHisId	String	liveHisId
     pushUrl	String	pushUrl
     */
    private long enableTime;
    private String liveHisId;
    private String pushUrl;

    public long getEnableTime() {
        return enableTime;
    }

    public String getLiveHisId() {
        return liveHisId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setEnableTime(long enableTime) {
        this.enableTime = enableTime;
    }

    public void setLiveHisId(String liveHisId) {
        this.liveHisId = liveHisId;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
