/*
 * Wraps one user id string, read through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveFansEntity implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
