/*
 * Status of one headline lottery period: config and period ids, a periodStatus code, the headline
 * text, the reward and the winner.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.RewardEntity;
import com.dornera.app.entity.UserSimpleInfo;

public class HeadlineLotteryStatusMsg extends BaseImMsg {

    private String configId;
    private String headlineContent;
    private String periodId;
    private int periodStatus;
    /**
     * rewardItem and winner are nested objects that default to null, so check them before reading
     * their fields.
     */
    private RewardEntity rewardItem;
    private UserSimpleInfo winner;

    public String getConfigId() {
        return configId;
    }

    public String getHeadlineContent() {
        return headlineContent;
    }

    public String getPeriodId() {
        return periodId;
    }

    public int getPeriodStatus() {
        return periodStatus;
    }

    public RewardEntity getRewardItem() {
        return rewardItem;
    }

    public UserSimpleInfo getWinner() {
        return winner;
    }

    @Override
    public String getType() {
        return "headline:lottery:period:status";
    }
}
