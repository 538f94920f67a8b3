/*
 * Read-only serializable holder pairing an order id with an int payment-way code.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CoinOrderEntity implements Serializable {

    private String orderId;
    private int payWay;

    public String getOrderId() {
        return orderId;
    }

    public int getPayWay() {
        return payWay;
    }
}
