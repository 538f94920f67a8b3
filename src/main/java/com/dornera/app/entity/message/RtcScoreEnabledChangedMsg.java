/*
 * IM message carrying one integer scoreEnabled value, under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcScoreEnabledChangedMsg extends BaseImMsg {

    private int scoreEnabled;

    public int getScoreEnabled() {
        return scoreEnabled;
    }

    @Override
    public String getType() {
        return "rtc:change:se";
    }
}
