/*
 * Carries one user's entry in a social list: id, name, avatar, age, sex, area and country, online
 * and anchor flags, a room id, follow and friend relations, plus an invited flag and a last
 * message with its time. It is a plain mutable bean with no logic. Every getter returns the stored
 * field and every setter overwrites it, so calls can come in any order and the last set wins.
 * Unset fields keep Java defaults: null strings, zero numbers and false flags.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SocialEntity implements Serializable {

    /**
     * Area is stored four ways (full name, id, short name, path) as separate strings. None is
     * derived from another, so a caller that changes one must set the others itself to keep them
     * in step.
     */
    private String areaFullName;
    private String areaId;
    private String areaName;
    private String areaPath;
    private String countryId;
    /**
     * The follow relations are independent booleans that the bean never reconciles, so, for
     * example, mutualFollower can be true while currentUserFollower is false.
     */
    private boolean currentMutualFollower;
    private boolean currentUserFollower;
    private long followTime;
    private boolean friend;
    /**
     * isAnchor and isOnline are ints, not booleans, so callers compare them to numbers. Their
     * getters are getIsAnchor and getIsOnline rather than is-prefixed.
     */
    private int isAnchor;
    private int isOnline;
    private boolean mutualFollower;
    private String roomId;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;
    private int userState;
    /**
     * The explicit false equals the default. The accessors are isFollow and setFollow, so
     * bean-property tools see a boolean property named follow, not isFollow.
     */
    private boolean isFollow = false;
    /**
     * The underscore fields keep the underscore in their accessors, such as is_invited and
     * set_lastMessage, so their bean property names also start with an underscore.
     */
    private boolean _invited;
    private String _lastMessage;
    private long _lastMessageTime;

    public String getAreaFullName() {
        return areaFullName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public String getCountryId() {
        return countryId;
    }

    public long getFollowTime() {
        return followTime;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsOnline() {
        return isOnline;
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

    public int getUserState() {
        return userState;
    }

    public String get_lastMessage() {
        return _lastMessage;
    }

    public long get_lastMessageTime() {
        return _lastMessageTime;
    }

    public boolean isCurrentMutualFollower() {
        return currentMutualFollower;
    }

    public boolean isCurrentUserFollower() {
        return currentUserFollower;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isFriend() {
        return friend;
    }

    public boolean isMutualFollower() {
        return mutualFollower;
    }

    public boolean is_invited() {
        return _invited;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCurrentMutualFollower(boolean currentMutualFollower) {
        this.currentMutualFollower = currentMutualFollower;
    }

    public void setCurrentUserFollower(boolean currentUserFollower) {
        this.currentUserFollower = currentUserFollower;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setMutualFollower(boolean mutualFollower) {
        this.mutualFollower = mutualFollower;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    public void set_invited(boolean _invited) {
        this._invited = _invited;
    }

    public void set_lastMessage(String _lastMessage) {
        this._lastMessage = _lastMessage;
    }

    public void set_lastMessageTime(long _lastMessageTime) {
        this._lastMessageTime = _lastMessageTime;
    }

}
