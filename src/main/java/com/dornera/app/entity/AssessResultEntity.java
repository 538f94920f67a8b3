/*
 * Serializable result holder pairing a minute count with an amount and its display name, all set
 * and read directly.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AssessResultEntity implements Serializable {
    private int hisMinutes;
    /**
     * Amount stays a string, so callers format or parse it themselves.
     */
    private String hisAmount;
    private String hisAmountName;

    public String getHisAmount() {
        return hisAmount;
    }

    public String getHisAmountName() {
        return hisAmountName;
    }

    public int getHisMinutes() {
        return hisMinutes;
    }

    public void setHisAmount(String hisAmount) {
        this.hisAmount = hisAmount;
    }

    public void setHisAmountName(String hisAmountName) {
        this.hisAmountName = hisAmountName;
    }

    public void setHisMinutes(int hisMinutes) {
        this.hisMinutes = hisMinutes;
    }
}
