/*
 * Holds a boolean and two long timestamps behind getters. Nothing here assigns them, so a fresh
 * instance reads false and 0.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class FirsrtRechargeConfig implements Serializable {

    private boolean display;
    private long endTimestamp;
    private long systemTimestamp;

    public boolean getDisplay() {
        return display;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public long getSystemTimestamp() {
        return systemTimestamp;
    }
}
