/*
 * Stores the display index and latest refresh time that GiftIdentify requires, leaves the other
 * gift fields to subclasses, and orders gifts by refresh time alone.
 */
package com.dornera.app.widget.reward;

import androidx.annotation.NonNull;

public abstract class BaseGiftBean implements GiftIdentify, Cloneable {

    /**
     * 当前下标
     */
    private int currentIndex;
    /**
     * 最新的时间
     */
    private long latestRefreshTime;


    /**
     * Shallow copy through Object.clone; implementing Cloneable keeps it from throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public long getLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    /**
     * Ascending order: a time of 100 sorts before 250, and equal times compare as 0 even for
     * different gifts.
     */
    @Override
    public int compareTo(@NonNull GiftIdentify o) {
        return Long.compare(this.getLatestRefreshTime(), o.getLatestRefreshTime());
    }


}
