/*
 * One sign-in day: image URL, reward name and reward count as text, with a select flag that is the
 * only field callers can change.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SignDayEntity implements Serializable {

    private String imgUrl;
    private String rewardName;
    private String rewardNum;
    private boolean select;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardNum() {
        return rewardNum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
