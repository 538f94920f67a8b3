/*
 * Reports a user leaving a seat in a room, with the room id, seat number, user id and an
 * RtcAuthInfo, under the type rtc:exit:seat.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.RtcAuthInfo;

public class RtcExitSeatMsg extends BaseImMsg {

    /**
     * 用户权限信息
     */
    private RtcAuthInfo authInfo;
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 麦位号
     */
    private Integer seatNo;
    /**
     * 下麦用户ID
     */
    private String userId;

    public RtcAuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * seatNo is a boxed Integer here, unlike the int seat numbers in the other seat messages, so
     * it is null until set and unboxing it then throws.
     */
    public Integer getSeatNo() {
        return seatNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthInfo(RtcAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSeatNo(Integer seatNo) {
        this.seatNo = seatNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "rtc:exit:seat";
    }
}
