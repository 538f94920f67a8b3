package com.dornera.app.entity;

/**
 * Units a skill order is priced in. The number is the unit field of skill and order entities;
 * getValue gives the text shown after the price and "/".
 */
public enum SkillUnit {
    ROUND(1, "round"),
    MINUTE(2, "minute"),
    HOUR(3, "hour");

    private final int unit;
    private final String value;

    SkillUnit(int unit, String value) {
        this.unit = unit;
        this.value = value;
    }

    public int getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    /**
     * The unit with this number; an unknown number is taken as ROUND.
     */
    public static SkillUnit toEnum(int unit) {
        for (SkillUnit item : values()) {
            if (item.unit == unit) {
                return item;
            }
        }
        return ROUND;
    }
}
