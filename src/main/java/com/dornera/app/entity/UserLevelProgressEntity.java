/*
 * Holds a list of level progress items; each item pairs an int score type with the current score
 * and the next value, both kept as text.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class UserLevelProgressEntity implements Serializable {

    private List<UserLevelProgressEntity.UserLevelProgressItem> list;

    public List<UserLevelProgressEntity.UserLevelProgressItem> getList() {
        return list;
    }

    /**
     * Both values are Strings, so any progress ratio has to be parsed by the reader.
     */
    public static class UserLevelProgressItem implements Serializable {
        private String nextValue;
        private int scoreType;
        private String scoreValue;

        public String getNextValue() {
            return nextValue;
        }

        public int getScoreType() {
            return scoreType;
        }

        public String getScoreValue() {
            return scoreValue;
        }
    }
}
