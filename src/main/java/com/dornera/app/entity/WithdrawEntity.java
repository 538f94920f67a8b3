/*
 * One withdrawal record: the requested amount, tax and actual amount as strings, an applyStatus
 * code and a creation time.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WithdrawEntity implements Serializable {

    /**
     * The three amounts are text, so computing with them needs parsing first.
     */
    private String actualAmount;
    private String amount;
    private int applyStatus;
    private long hisCreateTime;
    private String taxAmount;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public long getHisCreateTime() {
        return hisCreateTime;
    }

    public String getTaxAmount() {
        return taxAmount;
    }
}
