/*
 * Carries a master user's id and name as two read-only strings, null until the object is filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveUserBlackMsg implements Serializable {

    private String masterUserId;
    private String masterUserName;

    public String getMasterUserId() {
        return masterUserId;
    }

    public String getMasterUserName() {
        return masterUserName;
    }
}
