/*
 * IM message reporting a room role change: the user id, the integer role and an integer action,
 * under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcRoleChangedMsg extends BaseImMsg {

    private int action;
    private int roomRole;
    private String userId;

    public int getAction() {
        return action;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String getType() {
        return "rtc:role:changed";
    }
}
