/*
 * Read-only reward tier: a minimum heat threshold, icon and image, name, and a value with its
 * value type, both as strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RewardEntity implements Serializable {

    /**
     * A long that defaults to 0 when unset.
     */
    private long minHeat;
    private String rewardIcon;
    private String rewardImage;
    private String rewardName;
    /**
     * Read together with rewardValueType; both are text.
     */
    private String rewardValue;
    private String rewardValueType;

    public long getMinHeat() {
        return minHeat;
    }

    public String getRewardIcon() {
        return rewardIcon;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardValue() {
        return rewardValue;
    }

    public String getRewardValueType() {
        return rewardValueType;
    }
}
