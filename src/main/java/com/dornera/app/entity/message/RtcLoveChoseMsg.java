/*
 * IM message carrying a single seat number, under a fixed type string from getType.
 */
package com.dornera.app.entity.message;

public class RtcLoveChoseMsg extends BaseImMsg {

    private int seatNo;

    public int getSeatNo() {
        return seatNo;
    }

    @Override
    public String getType() {
        return "rtc:love:chose";
    }
}
