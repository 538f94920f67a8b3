/*
 * Holds a gift's name and icon together with a user's id, name and avatar: five strings read
 * through getters and null when unfilled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LineGiftEntity implements Serializable {

    private String giftIcon;
    private String giftName;
    private String userAvatar;
    private String userId;
    private String userName;

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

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
