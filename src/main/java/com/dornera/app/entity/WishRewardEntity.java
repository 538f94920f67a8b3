/*
 * One reward line made of an icon string and a count, both read-only through this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WishRewardEntity implements Serializable {

    private String rewardIcon;
    private int rewardNum;

    public String getRewardIcon() {
        return rewardIcon;
    }

    public int getRewardNum() {
        return rewardNum;
    }
}
