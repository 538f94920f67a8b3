/*
 * Groups a headline group ID, a price and a wallet type. price is kept as a String and walletType
 * as an int; neither is checked or converted here.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * 头条配置信息
 */
public class HeadlineConfigInfo implements Serializable {

    /** 头条分组ID */
    private String groupId;
    /** 金额 */
    private String price;
    /** 钱包类型 */
    private int walletType;

    public String getGroupId() {
        return groupId;
    }

    public String getPrice() {
        return price;
    }

    public int getWalletType() {
        return walletType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }
}
