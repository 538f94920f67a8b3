/*
 * Read-only description of a prop: numeric action and id, exchange price text with an int price
 * type, and icon, intro and name strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PropsEntity implements Serializable {

    /**
     * Same number space as PropsActionEnum, where NONE is 0.
     */
    private int propsAction;
    /**
     * Kept as a string, so parse it before doing arithmetic.
     */
    private String propsExPrice;
    private int propsExPriceType;
    private String propsIcon;
    private long propsId;
    private String propsIntro;
    private String propsName;

    public int getPropsAction() {
        return propsAction;
    }

    public String getPropsExPrice() {
        return propsExPrice;
    }

    public int getPropsExPriceType() {
        return propsExPriceType;
    }

    public String getPropsIcon() {
        return propsIcon;
    }

    public long getPropsId() {
        return propsId;
    }

    public String getPropsIntro() {
        return propsIntro;
    }

    public String getPropsName() {
        return propsName;
    }
}
