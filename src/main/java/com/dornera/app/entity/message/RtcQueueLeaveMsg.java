/*
 * IM message naming the user id that leaves the queue, under a fixed type string.
 */
package com.dornera.app.entity.message;

public class RtcQueueLeaveMsg extends BaseImMsg {

    private String userId;

    public String getUserId() {
        return userId;
    }

    @Override
    public String getType() {
        return "rtc:queue:leave";
    }
}
