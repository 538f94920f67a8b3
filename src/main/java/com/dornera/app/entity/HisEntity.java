/*
 * Wraps one id string, hisId, read through a getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HisEntity implements Serializable {

    private String hisId;

    public String getHisId() {
        return hisId;
    }
}
