/*
 * One report reason with id and text, plus a _check flag that is the only changeable field.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ReportEntity implements Serializable {

    private boolean _check;
    private String reasonId;
    private String reasonValue;

    public String getReasonId() {
        return reasonId;
    }

    public String getReasonValue() {
        return reasonValue;
    }

    public boolean is_check() {
        return _check;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }

    /** Shows as the reason: option lists show it. */
    @Override
    public String toString() {
        // Returns null if reasonValue was never set.
        return reasonValue;
    }
}
