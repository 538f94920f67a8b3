/*
 * Holds a user's id, name and avatar as strings, read through getters and null until deserialized.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HotLoveUserEntity implements Serializable {

    private String userAvatar;
    private String userId;
    private String userName;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
