/*
 * Wraps one animation id string, read through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MountsVO implements Serializable {

    private String animationId;

    public String getAnimationId() {
        return animationId;
    }
}
