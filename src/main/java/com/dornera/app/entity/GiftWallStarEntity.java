/*
 * Carries three counts (total, total obtained and obtained this week) as strings rather than
 * numbers. They hold whatever text was supplied and need parsing before any arithmetic.
 */
package com.dornera.app.entity;

public class GiftWallStarEntity {
    private String totalNum;
    private String totalGotNum;
    private String weekGotNum;

    public String getTotalGotNum() {
        return totalGotNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getWeekGotNum() {
        return weekGotNum;
    }

    public void setTotalGotNum(String totalGotNum) {
        this.totalGotNum = totalGotNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setWeekGotNum(String weekGotNum) {
        this.weekGotNum = weekGotNum;
    }
}
