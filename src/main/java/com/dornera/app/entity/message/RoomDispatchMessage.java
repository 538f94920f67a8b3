/*
 * IM message carrying a room dispatch order count; getType returns its fixed type string.
 */
package com.dornera.app.entity.message;

public class RoomDispatchMessage extends BaseImMsg {

    private int orderCount;

    public int getOrderCount() {
        return orderCount;
    }

    @Override
    public String getType() {
        return "rtc:skill:order:room:change";
    }
}
