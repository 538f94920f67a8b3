/*
 * Holds a single room id string with a getter only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcRoom implements Serializable {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
