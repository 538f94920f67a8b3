/*
 * IM message carrying the room's integer locked value, under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcRoomLockedMsg extends BaseImMsg {

    private int locked;

    public int getLocked() {
        return locked;
    }

    @Override
    public String getType() {
        return "rtc:room:locked";
    }
}
