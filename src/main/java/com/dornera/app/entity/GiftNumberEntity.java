/*
 * Pairs one gift count option with its selection flag. The only constructor takes both values, and
 * the setters change either later with no range check on number.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GiftNumberEntity implements Serializable {

    private int number;//礼物数量
    private boolean check;//是否选中

    public GiftNumberEntity(int number, boolean check) {
        this.number = number;
        this.check = check;
    }

    public int getNumber() {
        return number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
