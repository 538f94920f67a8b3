/*
 * Carries a single animationId string, readable but not settable through this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class Welcome implements Serializable {

    private String animationId;

    public String getAnimationId() {
        return animationId;
    }
}
