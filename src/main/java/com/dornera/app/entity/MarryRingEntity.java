/*
 * Describes one ring with id, name, icon and info strings, a string price with an int price type,
 * and a check flag.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MarryRingEntity implements Serializable {

    private boolean check;
    private String price;
    private int priceType;
    private String ringIcon;
    private String ringId;
    private String ringInfo;
    private String ringName;

    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getRingIcon() {
        return ringIcon;
    }

    public String getRingId() {
        return ringId;
    }

    public String getRingInfo() {
        return ringInfo;
    }

    public String getRingName() {
        return ringName;
    }

    /**
     * Changes the check flag on this instance alone; the ring data stays as loaded.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
