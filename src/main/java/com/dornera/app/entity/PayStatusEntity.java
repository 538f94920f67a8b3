/*
 * Holds one int payment status, read through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PayStatusEntity implements Serializable {

    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
