/*
 * Carries a gift total and three GiftEntity lists: lit, unlit and a plain gift list. giftTotal is
 * stored on its own and is not computed from any list's size.
 */
package com.dornera.app.entity;

import java.util.List;

public class GiftPavilionEntity {
    /** 礼物总数 */
    private int giftTotal;
    /** 点亮列表 */
    private List<GiftEntity> lightList;
    /** 未点亮列表 */
    private List<GiftEntity> unLightList;
    /** 礼物列表 */
    private List<GiftEntity> giftList;

    /**
     * Getters and setters pass the same list references through without copying, so changes made
     * via a getter reach this object; each list stays null until set.
     */
    public List<GiftEntity> getGiftList() {
        return giftList;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public List<GiftEntity> getLightList() {
        return lightList;
    }

    public List<GiftEntity> getUnLightList() {
        return unLightList;
    }

    public void setGiftList(List<GiftEntity> giftList) {
        this.giftList = giftList;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public void setLightList(List<GiftEntity> lightList) {
        this.lightList = lightList;
    }

    public void setUnLightList(List<GiftEntity> unLightList) {
        this.unLightList = unLightList;
    }
}
