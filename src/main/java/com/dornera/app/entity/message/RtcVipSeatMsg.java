/*
 * Message body of kind "rtc:vip:seat" with an int visible flag; getType returns that fixed kind,
 * whatever type was parsed.
 */
package com.dornera.app.entity.message;

public class RtcVipSeatMsg extends BaseImMsg {

    private int visible;

    public int getVisible() {
        return visible;
    }

    @Override
    public String getType() {
        return "rtc:vip:seat";
    }
}
