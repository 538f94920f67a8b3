/*
 * Read-only serializable user summary: id, name, avatar, an int sex code and an int role code.
 * Nothing here maps these codes to meanings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class DiamondMvpEntity implements Serializable {

    private int role;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;

    public int getRole() {
        return role;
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

    public int getUserSex() {
        return userSex;
    }
}
