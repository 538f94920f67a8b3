/*
 * Read-only serializable holder of one int count, which defaults to zero.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class DispactchCountEntity implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
