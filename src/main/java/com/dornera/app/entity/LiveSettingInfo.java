/*
 * Holds room settings: name, cover and family name strings, an int cover audit status, and a list
 * of LiveCategory entries.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class LiveSettingInfo implements Serializable {

    private String familyName;
    private String roomCover;
    private int roomCoverAuditStatus;
    private String roomName;
    private List<LiveCategory> rtcRoomCategories;

    public String getFamilyName() {
        return familyName;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public int getRoomCoverAuditStatus() {
        return roomCoverAuditStatus;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * The stored list is returned directly, so edits made by callers change this object.
     */
    public List<LiveCategory> getRtcRoomCategories() {
        return rtcRoomCategories;
    }
}
