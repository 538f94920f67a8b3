/*
 * Read-only pair of an order id and a payParams string, exposed through getters only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class OrderEntity implements Serializable {

    private String orderId;
    private String payParams;

    public String getOrderId() {
        return orderId;
    }

    public String getPayParams() {
        return payParams;
    }
}
