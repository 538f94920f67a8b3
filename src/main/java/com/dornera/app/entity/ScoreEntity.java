/*
 * Read-only row with an assistScore double and the user's avatar, id and name.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ScoreEntity implements Serializable {

    /**
     * A double, so exact equality checks can fail on fractional values.
     */
    private double assistScore;
    private String userAvatar;
    private String userId;
    private String userName;

    public double getAssistScore() {
        return assistScore;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
