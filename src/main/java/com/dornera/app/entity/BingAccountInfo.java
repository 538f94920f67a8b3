/*
 * Serializable bean for one account's binding state: a user id, two phone strings and four boolean
 * flags, each with its own accessor pair.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BingAccountInfo implements Serializable {

    /**
     * Every boolean flag defaults to false, so an instance that was never filled reads as having
     * nothing set.
     */
    private boolean isPassSet;
    private boolean qq;
    private String textPhone;
    private String userId;
    private String userPhone;
    private boolean weibo;
    private boolean wx;

    public String getTextPhone() {
        return textPhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    /**
     * The accessor pair isPassSet and setPassSet names the property passSet, while the field
     * behind it is named isPassSet.
     */
    public boolean isPassSet() {
        return isPassSet;
    }

    public boolean isQq() {
        return qq;
    }

    public boolean isWeibo() {
        return weibo;
    }

    public boolean isWx() {
        return wx;
    }

    public void setPassSet(boolean passSet) {
        isPassSet = passSet;
    }

    public void setQq(boolean qq) {
        this.qq = qq;
    }

    public void setTextPhone(String textPhone) {
        this.textPhone = textPhone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setWeibo(boolean weibo) {
        this.weibo = weibo;
    }

    public void setWx(boolean wx) {
        this.wx = wx;
    }
}
