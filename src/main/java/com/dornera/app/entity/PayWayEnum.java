package com.dornera.app.entity;

/**
 * Payment channels; the value is the payWay number sent with an order (the recharge lists show
 * 201 as Alipay and 301 as WeChat Pay).
 */
public enum PayWayEnum {
    WECHAT(301),
    ALIPAY(201),
    HUAWEI(3);

    private final int value;

    PayWayEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
