/*
 * Holds one int prop quantity, read through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PropsQuantityEntity implements Serializable {

    private int quantity;

    public int getQuantity() {
        return quantity;
    }
}
