/*
 * Serializable bean for one history record between a user and a target user. It holds a hisId,
 * create time, minutes, price, status and consumed amount, plus the id, name and avatar for each
 * side. Every member is a plain getter or setter, so the record holds whatever the caller stores.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ChatHisEntity implements Serializable {

    /**
     * consumeAmount, hisCreateTime and hisMinutes are longs that default to 0. No unit is fixed
     * here and none is computed from the others, so consumeAmount is not derived from hisMinutes
     * and hisPrice.
     */
    private long consumeAmount;
    private long hisCreateTime;
    private String hisId;
    private long hisMinutes;
    /**
     * hisPrice is a String, unlike the numeric fields, so any arithmetic with it needs parsing
     * first, and parsing throws NumberFormatException on non-numeric text.
     */
    private String hisPrice;
    private int hisStatus;
    /**
     * The target fields mirror the user fields below in name and type; nothing in this class links
     * the two sides.
     */
    private String targetUserAvatar;
    private String targetUserId;
    private String targetUserName;
    private String userAvatar;
    private String userId;
    private String userName;

    public long getConsumeAmount() {
        return consumeAmount;
    }

    public long getHisCreateTime() {
        return hisCreateTime;
    }

    public String getHisId() {
        return hisId;
    }

    public long getHisMinutes() {
        return hisMinutes;
    }

    public String getHisPrice() {
        return hisPrice;
    }

    public int getHisStatus() {
        return hisStatus;
    }

    public String getTargetUserAvatar() {
        return targetUserAvatar;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserName() {
        return targetUserName;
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

    public void setConsumeAmount(long consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setHisCreateTime(long hisCreateTime) {
        this.hisCreateTime = hisCreateTime;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHisMinutes(long hisMinutes) {
        this.hisMinutes = hisMinutes;
    }

    public void setHisPrice(String hisPrice) {
        this.hisPrice = hisPrice;
    }

    public void setHisStatus(int hisStatus) {
        this.hisStatus = hisStatus;
    }

    public void setTargetUserAvatar(String targetUserAvatar) {
        this.targetUserAvatar = targetUserAvatar;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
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
}
