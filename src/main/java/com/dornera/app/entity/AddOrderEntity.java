/*
 * Serializable holder of one order id, read back only through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AddOrderEntity implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
