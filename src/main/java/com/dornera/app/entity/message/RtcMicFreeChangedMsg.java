/*
 * IM message carrying one integer micFree value, under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcMicFreeChangedMsg extends BaseImMsg {

    private int micFree;

    public int getMicFree() {
        return micFree;
    }

    @Override
    public String getType() {
        return "rtc:change:mf";
    }
}
