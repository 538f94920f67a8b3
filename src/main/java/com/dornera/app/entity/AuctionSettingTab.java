/*
 * Serializable tab model that holds a data string, a tab label, a price and a check flag. Its two
 * constructors differ only in whether they set the price.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AuctionSettingTab implements Serializable {

    private String data;
    private String tab;
    private long price;
    private boolean check;

    public AuctionSettingTab(String data, String tab, long price, boolean check) {
        this.data = data;
        this.tab = tab;
        this.price = price;
        this.check = check;
    }

    /**
     * Leaves price at its default of 0, so getPrice returns 0 for tabs built this way until
     * setPrice is called.
     */
    public AuctionSettingTab(String data, String tab, boolean check) {
        this.data = data;
        this.tab = tab;
        this.check = check;
    }

    public String getData() {
        return data;
    }

    public long getPrice() {
        return price;
    }

    public String getTab() {
        return tab;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
