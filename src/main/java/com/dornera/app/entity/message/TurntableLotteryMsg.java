/*
 * Outcome of a wheel spin in a room. It holds a room id, an integer result, a reward string and a
 * long animation duration, all stored and returned unchanged.
 */
package com.dornera.app.entity.message;

/**
 * 转盘抽奖消息体
 */
public class TurntableLotteryMsg extends BaseImMsg {
    /**
     * Held as a long with no unit conversion or bounds check; it reads 0 if never set.
     */
    private long animationDuration;
    private int lotteryResult;
    private String lotteryReward;
    private String roomId;

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getLotteryResult() {
        return lotteryResult;
    }

    public String getLotteryReward() {
        return lotteryReward;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setLotteryResult(int lotteryResult) {
        this.lotteryResult = lotteryResult;
    }

    public void setLotteryReward(String lotteryReward) {
        this.lotteryReward = lotteryReward;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
