/*
 * Read-only row for one user in an intimacy list: rank, intimacy value, marry status, room id and
 * the user's id, name, avatar, age and sex.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class UserIntimacyEntity implements Serializable {

    /**
     * A boxed Long, so it can be null, and unboxing a null value to long throws
     * NullPointerException.
     */
    private Long intimacyValue;
    private int marryStatus;
    private int rank;
    private String roomId;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;

    public Long getIntimacyValue() {
        return intimacyValue;
    }

    public int getMarryStatus() {
        return marryStatus;
    }

    public int getRank() {
        return rank;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getUserAge() {
        return userAge;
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
