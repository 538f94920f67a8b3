/*
 * Read-only recharge package: item id plus coin amount and price, both kept as strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RechargeItemEntity implements Serializable {

    private String itemCoin;
    private String itemId;
    private String itemPrice;

    public String getItemCoin() {
        return itemCoin;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemPrice() {
        return itemPrice;
    }
}
