/*
 * Holds a room id, a count and a list of GuardEntity. The userWatchCount field is stored apart
 * from the list, so it need not equal the list's size.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class IntimacEntity implements Serializable {

    private String roomId;
    private int userWatchCount;
    private List<GuardEntity> userWatchList;

    public String getRoomId() {
        return roomId;
    }

    public int getUserWatchCount() {
        return userWatchCount;
    }

    public List<GuardEntity> getUserWatchList() {
        return userWatchList;
    }
}
