/*
 * IM message carrying one notice text, with a fixed type string returned by getType.
 */
package com.dornera.app.entity.message;

public class RtcAllRoomNoticeImMsg extends BaseImMsg {

    private String notice;

    public String getNotice() {
        return notice;
    }

    @Override
    public String getType() {
        return "rtc:all:room:notice";
    }
}
