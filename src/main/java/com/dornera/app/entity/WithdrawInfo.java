/*
 * One selectable withdrawal amount; select is the only field that changes after construction.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WithdrawInfo implements Serializable {

    private long amount;
    private boolean select;

    /**
     * The no-arg constructor leaves amount at 0 and select false.
     */
    public WithdrawInfo() {
    }

    public WithdrawInfo(long amount, boolean select) {
        this.amount = amount;
        this.select = select;
    }

    public long getAmount() {
        return amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
