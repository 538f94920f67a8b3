/*
 * Read-only serializable coin entry: a balance kept as a String, a long creation time and a remark
 * text.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CoinRecordEntity implements Serializable {

    private String balanceValue;
    private long createTime;
    private String hisRemarks;

    public String getBalanceValue() {
        return balanceValue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getHisRemarks() {
        return hisRemarks;
    }
}
