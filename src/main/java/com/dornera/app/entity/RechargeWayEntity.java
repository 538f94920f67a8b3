/*
 * One payment method with its recharge items, numeric payWay, name, provider and tag; _check is
 * the only field with a setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeWayEntity implements Serializable {

    private boolean _check;
    private List<RechargeItemEntity> items;
    /**
     * Same numbers as PayWayEnum.getValue(): 201 is ALIPAY and 301 is WECHAT.
     */
    private int payWay;
    private String payWayName;
    private String payWayProvider;
    private String tag;

    public List<RechargeItemEntity> getItems() {
        return items;
    }

    public int getPayWay() {
        return payWay;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public String getPayWayProvider() {
        return payWayProvider;
    }

    public String getTag() {
        return tag;
    }

    public boolean is_check() {
        return _check;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }
}
