/*
 * IM message with a mic disabled flag and a seat number; seatNo is boxed, so it may be null,
 * unlike disabled.
 */
package com.dornera.app.entity.message;

public class RtcMicDisabledMsg extends BaseImMsg {

    private int disabled;
    private Integer seatNo;

    public int getDisabled() {
        return disabled;
    }

    public Integer getSeatNo() {
        return seatNo;
    }

    @Override
    public String getType() {
        return "rtc:mic:disabled";
    }
}
