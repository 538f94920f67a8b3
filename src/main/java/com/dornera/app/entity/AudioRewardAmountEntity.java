/*
 * Holds a single reward amount as a string, set and read directly.
 */
package com.dornera.app.entity;

public class AudioRewardAmountEntity {

    private String rewardAmount;

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
