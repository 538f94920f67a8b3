/*
 * Message holding a room id and an integer status; unlike most of its siblings it does not
 * override getType.
 */
package com.dornera.app.entity.message;

public class RtcLiveStatusMsg extends BaseImMsg {

    private String roomId;
    private int status;

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }
}
