/*
 * Serializable read-only record of a balance: an actual amount kept as a string plus a long
 * balance and a long quantity.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BalanceEntity implements Serializable {

    private String actualAmount;
    private long balance;
    private long quantity;

    public String getActualAmount() {
        return actualAmount;
    }

    public long getBalance() {
        return balance;
    }

    public long getQuantity() {
        return quantity;
    }
}
