/*
 * Holds a user's id, name and avatar, with a rate kept as a string, so numeric use requires
 * parsing and can fail on non-numeric text.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HeartRateEntity implements Serializable {

    private String avatar;
    private String name;
    private String rate;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getUserId() {
        return userId;
    }
}
