/*
 * Read-only visitor record holding profile fields, an online flag, a room id with its RtcRoom, and
 * the hisDate and hisTimes values, which are kept as text rather than parsed times.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class VisitorEntity implements Serializable {

    private String hisDate;
    private String hisTimes;
    private int isOnline;
    private String roomId;
    /**
     * Nested RtcRoom object. It defaults to null and nothing in this class fills it, so check it
     * before reading its members.
     */
    private RtcRoom rtcRoom;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;
    private int userState;

    public String getHisDate() {
        return hisDate;
    }

    public String getHisTimes() {
        return hisTimes;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getRoomId() {
        return roomId;
    }

    public RtcRoom getRtcRoom() {
        return rtcRoom;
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

    public int getUserState() {
        return userState;
    }

    /**
     * userState is the only field with a setter, so it is the one value that can be changed after
     * the object is filled.
     */
    public void setUserState(int userState) {
        this.userState = userState;
    }
}
