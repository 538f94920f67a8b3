/*
 * Holds a user name with two avatars, the user's own and a target user's, as read-only strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MatchUserEntity implements Serializable {

    private String targetUserAvatar;
    private String userAvatar;
    private String userName;

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }
}
