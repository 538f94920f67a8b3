/*
 * Read-only serializable holder of a single total, stored as a String.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CoinSumEntity implements Serializable {

    private String total;

    public String getTotal() {
        return total;
    }
}
