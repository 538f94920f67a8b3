/*
 * Read-only gift result: balance as a double and total price as a string.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RewardGiftEntity implements Serializable {

    private double balance;
    private String totalPrice;

    public double getBalance() {
        return balance;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
