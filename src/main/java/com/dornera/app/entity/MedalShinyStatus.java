/*
 * Holds a boxed Integer wealth level with a getter and a setter, so it can be null, and unboxing
 * null throws NullPointerException.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MedalShinyStatus implements Serializable {

    private Integer wealthLevel;

    public Integer getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(Integer wealthLevel) {
        this.wealthLevel = wealthLevel;
    }
}
