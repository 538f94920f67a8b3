/*
 * Holds two sides, red and blue, each with a user name and an avatar string, plus one int total
 * score, a single field rather than one score per side.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LoveMathInfo implements Serializable {

    private String blueUserAvatar;
    private String blueUserName;
    private String redUserAvatar;
    private String redUserName;
    private int totalScore;

    public String getBlueUserAvatar() {
        return blueUserAvatar;
    }

    public String getBlueUserName() {
        return blueUserName;
    }

    public String getRedUserAvatar() {
        return redUserAvatar;
    }

    public String getRedUserName() {
        return redUserName;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
