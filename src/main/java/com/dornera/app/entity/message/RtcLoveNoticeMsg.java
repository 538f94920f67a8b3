/*
 * IM message naming a room by id and name and carrying one LoveMathInfo match record, under a
 * fixed type string from getType; the record stays null until assigned.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.LoveMathInfo;

public class RtcLoveNoticeMsg extends BaseImMsg {

    private String roomId;
    private String roomName;
    private LoveMathInfo rtcLoveMatch;

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public LoveMathInfo getRtcLoveMatch() {
        return rtcLoveMatch;
    }

    @Override
    public String getType() {
        return "rtc:love:notice";
    }
}
