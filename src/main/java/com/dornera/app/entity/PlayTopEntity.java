/*
 * Read-only record pairing a user with a skill: income text, receiving user id, skill id and name,
 * an int top type, and the user's avatar, id and name.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PlayTopEntity implements Serializable {

    private String income;
    private String receiveUserId;
    private String skillId;
    private String skillName;
    /**
     * A plain int, so it reads 0 when the source gave no value.
     */
    private int topType;
    private String userAvatar;
    private String userId;
    private String userName;

    public String getIncome() {
        return income;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public int getTopType() {
        return topType;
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
