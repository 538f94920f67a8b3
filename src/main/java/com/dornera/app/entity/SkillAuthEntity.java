/*
 * Describes one skill with its audit and order status codes, price text, pricing unit and display
 * fields for icon, name and tag. The two status codes have only getters. The price, unit, time and
 * naming fields can be rewritten through setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillAuthEntity implements Serializable {

    private int auditStatus;
    /**
     * Price is held as a String; nothing in this class parses or checks it.
     */
    private String orderPrice;
    private int orderStatus;
    private String orderTime;
    private String skillIcon;
    private String skillId;
    private String skillName;
    private String skillTagId;
    private String skillTagName;
    /**
     * Unit code: SkillUnit.toEnum turns 3 into HOUR and 2 into MINUTE, and any number it lacks,
     * such as 0 or 7, falls back to ROUND.
     */
    private int unit;

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillTagName() {
        return skillTagName;
    }

    public int getUnit() {
        return unit;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setSkillIcon(String skillIcon) {
        this.skillIcon = skillIcon;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void setSkillTagId(String skillTagId) {
        this.skillTagId = skillTagId;
    }

    public void setSkillTagName(String skillTagName) {
        this.skillTagName = skillTagName;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }
}
