/*
 * Serializable holder for one record that ties a user, a target user and a channel to a number of
 * minutes, a price, a price type and a status. It only stores values and returns them through
 * plain getters and setters, with no checks or derived values.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AssessEntity implements Serializable {

    private String channelId;
    /**
     * Creation and update times are kept as raw strings and are never parsed here.
     */
    private String hisCreateTime;
    private String hisId;
    /**
     * Minute count as an int, 0 when never set.
     */
    private int hisMinutes;
    /**
     * Price is stored as text while its type is an int code; this class gives the codes no
     * meaning.
     */
    private String hisPrice;
    private int hisPriceType;
    /**
     * Status code, 0 by default when the field is never set.
     */
    private int hisStatus;
    private String hisUpdateTime;
    private String targetUserId;
    private String userId;

    public String getChannelId() {
        return channelId;
    }

    public String getHisCreateTime() {
        return hisCreateTime;
    }

    public String getHisId() {
        return hisId;
    }

    public int getHisMinutes() {
        return hisMinutes;
    }

    public String getHisPrice() {
        return hisPrice;
    }

    public int getHisPriceType() {
        return hisPriceType;
    }

    public int getHisStatus() {
        return hisStatus;
    }

    public String getHisUpdateTime() {
        return hisUpdateTime;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setHisCreateTime(String hisCreateTime) {
        this.hisCreateTime = hisCreateTime;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHisMinutes(int hisMinutes) {
        this.hisMinutes = hisMinutes;
    }

    public void setHisPrice(String hisPrice) {
        this.hisPrice = hisPrice;
    }

    public void setHisPriceType(int hisPriceType) {
        this.hisPriceType = hisPriceType;
    }

    public void setHisStatus(int hisStatus) {
        this.hisStatus = hisStatus;
    }

    public void setHisUpdateTime(String hisUpdateTime) {
        this.hisUpdateTime = hisUpdateTime;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
