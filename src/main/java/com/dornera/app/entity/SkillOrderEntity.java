/*
 * Describes one skill order that links a user, held in the user fields, with a receiving user,
 * held in the receiveUser fields. It carries order and pay status codes, the price and paid amount
 * as text, a quantity and unit code, and create, require, start and end times as long values. Some
 * fields have getters only. Others can be rewritten in place through setters: the receiver data,
 * both follow statuses, quantity, pay amount, require time, skill name and _hisStatus.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillOrderEntity implements Serializable {

    /**
     * An int code with its own getter and setter; changing it does not affect orderStatus or
     * payStatus.
     */
    private int _hisStatus;
    /**
     * All four times are plain long values; this class applies no unit or time zone to them.
     */
    private long createTime;
    private long endTime;
    private String orderId;
    /**
     * Price and paid amount are separate Strings. payAmount has a setter and orderPrice does not,
     * and neither is parsed here.
     */
    private String orderPrice;
    private int orderStatus;
    private String payAmount;
    private int payStatus;
    private int quantity;
    private String receiveUserAvatar;
    /**
     * Each side's follow status is an int code that can be updated in place through its setter,
     * independently of the other side.
     */
    private int receiveUserFollowStatus;
    private String receiveUserId;
    private String receiveUserName;
    private long requireTime;
    private String skillName;
    private long startTime;
    /**
     * Unit code: SkillUnit.toEnum gives MINUTE for 2 and falls back to ROUND for any number it
     * lacks, such as 0.
     */
    private int unit;
    private String userAvatar;
    private int userFollowStatus;
    private String userId;
    private String userName;

    public long getCreateTime() {
        return createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReceiveUserAvatar() {
        return receiveUserAvatar;
    }

    public int getReceiveUserFollowStatus() {
        return receiveUserFollowStatus;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public long getRequireTime() {
        return requireTime;
    }

    public String getSkillName() {
        return skillName;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getUnit() {
        return unit;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserFollowStatus() {
        return userFollowStatus;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int get_hisStatus() {
        return _hisStatus;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.receiveUserAvatar = receiveUserAvatar;
    }

    public void setReceiveUserFollowStatus(int receiveUserFollowStatus) {
        this.receiveUserFollowStatus = receiveUserFollowStatus;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setRequireTime(long requireTime) {
        this.requireTime = requireTime;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setUserFollowStatus(int userFollowStatus) {
        this.userFollowStatus = userFollowStatus;
    }

    public void set_hisStatus(int _hisStatus) {
        this._hisStatus = _hisStatus;
    }
}
