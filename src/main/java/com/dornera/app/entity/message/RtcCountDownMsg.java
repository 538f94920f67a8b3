/*
 * Carries a countdown for one seat in a room: the room id, seat number and a number of seconds,
 * under the type rtc:count:down.
 */
package com.dornera.app.entity.message;

public class RtcCountDownMsg extends BaseImMsg{
    private String roomId;
    private int seatNo;
    /**
     * seconds is an int with no range check; it reads 0 when unset.
     */
    private int seconds;

    public String getRoomId() {
        return roomId;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public String getType() {
        return "rtc:count:down";
    }
}
