/*
 * IM message pairing a seat number with its integer silenced value, under a fixed type string from
 * getType.
 */
package com.dornera.app.entity.message;

public class RtcMicSilencedMsg extends BaseImMsg {

    private int seatNo;
    private int silenced;

    public int getSeatNo() {
        return seatNo;
    }

    public int getSilenced() {
        return silenced;
    }

    @Override
    public String getType() {
        return "rtc:mic:silenced";
    }
}
