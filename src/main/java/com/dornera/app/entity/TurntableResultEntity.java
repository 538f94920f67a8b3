/*
 * Holds a turntable outcome: an int lotteryResult and a long animationDuration. The bean only
 * stores and returns them, so an unset duration reads as 0 and an unset result reads as 0.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class TurntableResultEntity implements Serializable {

    /**
     * animationDuration	long	animation duration
     lotteryResult	int	lottery result
     */

    private long animationDuration;
    private int lotteryResult;

    public long getAnimationDuration() {
        return animationDuration;
    }

    public int getLotteryResult() {
        return lotteryResult;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setLotteryResult(int lotteryResult) {
        this.lotteryResult = lotteryResult;
    }
}
