package com.dornera.app.entity;

/**
 * Payment channels; the value is the payWay number sent with an order.
 */
public enum PayWayEnum {
    WECHAT(1),
    ALIPAY(2),
    HUAWEI(3);

    private final int value;

    PayWayEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
