package com.dornera.app.entity;

/**
 * What a prop does when used from the bag; the value is the API's propsAction number.
 */
public enum PropsActionEnum {
    NONE(0);

    private final int value;

    PropsActionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
