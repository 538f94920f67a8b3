/*
 * Serializable user card holding a numeric id and number, a name, an avatar, a sex code, a
 * creation time, and charm and wealth levels. Unlike the message classes beside it, it does not
 * extend BaseImMsg. UserFollowMsg holds it as a nested value. Every field is a primitive or a
 * String, so Java serialization can write the whole object without further marker interfaces.
 */
package com.dornera.app.entity.message;

import java.io.Serializable;

public class UserCardVO implements Serializable {
    private int charmLevel;
    private String userAvatar;
    private long userCreateTime;
    /**
     * userId is a long here, whereas UserKickMsg and other message classes hold userId as a
     * String.
     */
    private long userId;
    private String userName;
    /**
     * userNo is a separate int from the long userId; the two are set independently and nothing
     * here keeps them in step.
     */
    private int userNo;
    private int userSex;
    private int wealthLevel;

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUserCreateTime() {
        return userCreateTime;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserNo() {
        return userNo;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserCreateTime(long userCreateTime) {
        this.userCreateTime = userCreateTime;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(int userNo) {
        this.userNo = userNo;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    /**
     * Builds a one-line dump labelled UserCardVOBean. For example, it prints
     * UserCardVOBean{charmLevel=3, userAvatar='a.png', userCreateTime=0, userId=7, userName='x',
     * userNo=12, userSex=1, wealthLevel=2}. The two string fields are quoted, and null ones appear
     * as 'null'.
     */
    @Override
    public String toString() {
        return "UserCardVOBean{" +
                "charmLevel=" + charmLevel +
                ", userAvatar='" + userAvatar + '\'' +
                ", userCreateTime=" + userCreateTime +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userNo=" + userNo +
                ", userSex=" + userSex +
                ", wealthLevel=" + wealthLevel +
                '}';
    }
}
