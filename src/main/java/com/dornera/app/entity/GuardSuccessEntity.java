/*
 * Carries four values (guard name, avatar, nickname and expiry time) with plain accessors and no
 * constructor logic. Each field starts as null or 0 until set.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GuardSuccessEntity implements Serializable {

    private String watchName;//守护名称
    private String avatar;//头像
    private String userName;//昵称
    private long expireTime;//到期时间

    public String getWatchName() {
        return watchName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * expireTime is a long, the same type GuardEntity uses for its expiry.
     */
    public long getExpireTime() {
        return expireTime;
    }

    public void setWatchName(String watchName) {
        this.watchName = watchName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
