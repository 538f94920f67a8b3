/*
 * Serializable holder of one skill's order settings (price, status, time, skill id and unit); of
 * these, only price and status have setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillSettingEntity implements Serializable {

    private String orderPrice;
    private int orderStatus;
    private String orderTime;
    private String skillId;
    /**
     * Passed to SkillUnit.toEnum, a number other than 1, 2 or 3 comes back as ROUND.
     */
    private int unit;

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getSkillId() {
        return skillId;
    }

    public int getUnit() {
        return unit;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
