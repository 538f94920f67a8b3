/*
 * Level progress: current level and score can be set, while levelScoreValue and nextScoreValue
 * have no setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ScoreLevelInfo implements Serializable {

    private int level;
    /**
     * Scores are long, so casting to int before subtracting can overflow past 2147483647.
     */
    private long levelScoreValue;
    private long nextScoreValue;
    private long scoreValue;

    public int getLevel() {
        return level;
    }

    public long getLevelScoreValue() {
        return levelScoreValue;
    }

    public long getNextScoreValue() {
        return nextScoreValue;
    }

    public long getScoreValue() {
        return scoreValue;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScoreValue(long scoreValue) {
        this.scoreValue = scoreValue;
    }
}
