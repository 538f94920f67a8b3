package com.dornera.app.entity;

/**
 * Prop types; the value is the API's propsType number.
 */
public enum PropsTypeEnum {
    RENAME_CARD(1);

    private final int value;

    PropsTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
