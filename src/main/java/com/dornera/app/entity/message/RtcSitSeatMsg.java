/*
 * IM message placing a SeatUserEntity on a seat number, under a fixed type string; user stays null
 * until assigned.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.SeatUserEntity;

public class RtcSitSeatMsg extends BaseImMsg {

    private int seatNo;
    private SeatUserEntity user;

    public int getSeatNo() {
        return seatNo;
    }

    public SeatUserEntity getUser() {
        return user;
    }

    @Override
    public String getType() {
        return "rtc:sit:seat";
    }
}
