/*
 * One VIP option: name, price and single-chat minute figures, all kept as text, plus a _check
 * flag.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class VipItemEntity implements Serializable {

    /**
     * Has a getter but no setter, so nothing in this class changes it.
     */
    private boolean _check;
    private String itemName;
    private String singleChatMinutes;
    private String singleChatMinutesPerDay;
    private String vipPrice;

    public String getItemName() {
        return itemName;
    }

    public String getSingleChatMinutes() {
        return singleChatMinutes;
    }

    public String getSingleChatMinutesPerDay() {
        return singleChatMinutesPerDay;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public boolean is_check() {
        return _check;
    }
}
