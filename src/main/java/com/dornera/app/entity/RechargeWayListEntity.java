/*
 * Recharge options response: the list of payment methods, max amount and already-recharged amount
 * as strings, and an auth flag, all read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class RechargeWayListEntity implements Serializable {

    private boolean auth;
    private List<RechargeWayEntity> list;
    private String maxAmount;
    private String recharged;

    public List<RechargeWayEntity> getList() {
        return list;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getRecharged() {
        return recharged;
    }

    public boolean isAuth() {
        return auth;
    }
}
