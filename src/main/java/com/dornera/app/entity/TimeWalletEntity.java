/*
 * Holds an expireTime and a minutes value, both strings stored unchanged. Unlike most entities
 * here it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.dornera.app.entity;

public class TimeWalletEntity {
    /**
     * expireTime	String	expire time
     * minutes	String	minutes
     */
    private String expireTime;
    private String minutes;

    public String getExpireTime() {
        return expireTime;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }
}
