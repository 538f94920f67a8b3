/*
 * Small user summary whose long score has no getter and is read only by compareTo.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * Natural order: highest score first.
 */
public class UserSimpleInfo implements Serializable, Comparable<UserSimpleInfo> {

    private long score;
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

    @Override
    public int compareTo(UserSimpleInfo other) {
        // Compares the other score to this one, so 90 sorts before 40; Long.compare avoids the
        // overflow a subtraction could hit.
        return Long.compare(other.score, score);
    }

}
