/*
 * Read-only serializable pair of a love value, held as a double, and its int level.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CoupleLevelEntity implements Serializable {

    private double loveValue;
    private int loveValueLevel;

    public double getLoveValue() {
        return loveValue;
    }

    public int getLoveValueLevel() {
        return loveValueLevel;
    }
}
