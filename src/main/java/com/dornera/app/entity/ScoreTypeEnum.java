package com.dornera.app.entity;

/**
 * Level score types; the value is the API's scoreType number.
 */
public enum ScoreTypeEnum {
    WEALTH(1);

    private final int value;

    ScoreTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
