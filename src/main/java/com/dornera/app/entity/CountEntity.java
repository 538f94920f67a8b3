/*
 * Read-only serializable holder of a single int count, which is zero until filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CountEntity implements Serializable {

    private int count;

    public int getCount() {
        return count;
    }
}
