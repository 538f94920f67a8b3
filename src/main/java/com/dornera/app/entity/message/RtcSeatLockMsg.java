/*
 * IM message pairing a seat number with its integer locked value, under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcSeatLockMsg extends BaseImMsg {

    private int locked;
    private int seatNo;

    public int getLocked() {
        return locked;
    }

    public int getSeatNo() {
        return seatNo;
    }

    @Override
    public String getType() {
        return "rtc:seat:lock";
    }
}
