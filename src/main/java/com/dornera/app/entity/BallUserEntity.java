/*
 * Serializable read-only record linking a user id and avatar to a room id, each exposed by a
 * getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BallUserEntity implements Serializable {

    private String roomId;
    private String userAvatar;
    private String userId;

    public String getRoomId() {
        return roomId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }
}
