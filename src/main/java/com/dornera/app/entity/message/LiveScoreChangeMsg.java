/*
 * Carries one score change as an int type code and a long value, stored as given with no check on
 * either.
 */
package com.dornera.app.entity.message;

/**
 * 用户荣耀/贝壳/人气变动通知
 */
public class LiveScoreChangeMsg extends BaseImMsg {

    private int scoreType;
    private long scoreValue;


    public int getScoreType() {
        return scoreType;
    }

    public long getScoreValue() {
        return scoreValue;
    }

    public void setScoreType(int scoreType) {
        this.scoreType = scoreType;
    }

    public void setScoreValue(long scoreValue) {
        this.scoreValue = scoreValue;
    }
}
