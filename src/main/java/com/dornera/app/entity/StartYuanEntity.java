/*
 * Holds consume, haveMoney, loseMoney and year, all as strings returned unchanged. Callers must
 * parse them before doing arithmetic and must handle null or non-numeric text themselves.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class StartYuanEntity implements Serializable {
    /**
     * 	consume	String	consume
     haveMoney	String	haveMoney
     loseMoney	String	loseMoney
     year	String	year
     */
    private String consume;
    /**
     * haveMoney and loseMoney are separate fields, and the bean never computes one from the other
     * or from consume.
     */
    private String haveMoney;
    private String loseMoney;
    private String year;

    public String getConsume() {
        return consume;
    }

    public String getHaveMoney() {
        return haveMoney;
    }

    public String getLoseMoney() {
        return loseMoney;
    }

    public String getYear() {
        return year;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setHaveMoney(String haveMoney) {
        this.haveMoney = haveMoney;
    }

    public void setLoseMoney(String loseMoney) {
        this.loseMoney = loseMoney;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
