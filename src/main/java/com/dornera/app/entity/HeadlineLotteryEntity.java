/*
 * Holds one lottery period as ids, a name, a heat count, an over-time long, a price with an int
 * price type, and a list of RewardEntity items, all read through getters.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class HeadlineLotteryEntity implements Serializable {

    private String activityId;
    private String activityName;
    private String configId;
    private long heat;
    private long overTime;
    private String periodId;
    /**
     * The price arrives as a string while priceType is an int, so any arithmetic on the price
     * needs parsing first.
     */
    private String price;
    private int priceType;
    private List<RewardEntity> rewardItems;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getConfigId() {
        return configId;
    }

    public long getHeat() {
        return heat;
    }

    public long getOverTime() {
        return overTime;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getPrice() {
        return price;
    }

    public int getPriceType() {
        return priceType;
    }

    public List<RewardEntity> getRewardItems() {
        return rewardItems;
    }
}
