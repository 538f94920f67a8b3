/*
 * IM message naming the user id and the seat number for a seat being left, under a fixed type
 * string.
 */
package com.dornera.app.entity.message;

public class RtcLeaveSeatMsg extends BaseImMsg {

    private int seatNo;
    private String userId;

    public int getSeatNo() {
        return seatNo;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getType() {
        return "rtc:leave:seat";
    }
}
