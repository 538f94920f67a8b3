/*
 * Holds one guard item: config ID, name, tag and background images, opened state, expiry, price,
 * the guarding user's profile and guard value. It also has two client-side fields, isChecked and
 * localGuardItemType. The int constructor builds an item that carries only localGuardItemType,
 * while the no-arg constructor leaves everything at defaults.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GuardEntity implements Serializable {

    private String watchConfigId;//守护配置id
    private String name;//守护名称
    private String tagImage;//tag图片地址
    private String bgImage;//背景图片
    private int opened;//是否开通
    private long expireTime;//到期时间
    private String userName;//守护人昵称
    private int userSex;//守护人性别
    private int userAge;// 守护人年龄
    private String price;//守护费用
    private String userAvatar;//守护人头像
    private String userId;//守护人ID
    private long watchValue;//守护值
    private boolean isChecked;//是否选中
    private int localGuardItemType; //自定义守护item类型

    /**
     * Sets only localGuardItemType. Strings stay null, numbers stay 0 and isChecked stays false,
     * so such an item carries no guard data.
     */
    public GuardEntity(int localGuardItemType) {
        this.localGuardItemType = localGuardItemType;
    }
    /**
     * Leaves every field at its default: null strings, zero numbers and isChecked false.
     */
    public GuardEntity() {
    }
    public String getWatchConfigId() {
        return watchConfigId;
    }

    public String getName() {
        return name;
    }

    public String getTagImage() {
        return tagImage;
    }

    public String getBgImage() {
        return bgImage;
    }

    /**
     * opened is an int rather than a boolean, and it is returned exactly as stored.
     */
    public int getOpened() {
        return opened;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    /**
     * price is a String, unlike GiftEntity's long giftPrice, so it must be parsed before it is
     * compared or summed.
     */
    public String getPrice() {
        return price;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public long getWatchValue() {
        return watchValue;
    }

    /**
     * Pairs with setChecked below; the field keeps the is prefix, but the setter drops it.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public int getLocalGuardItemType() {
        return localGuardItemType;
    }

    public void setWatchConfigId(String watchConfigId) {
        this.watchConfigId = watchConfigId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setOpened(int opened) {
        this.opened = opened;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchValue(long watchValue) {
        this.watchValue = watchValue;
    }

    public void setLocalGuardItemType(int localGuardItemType) {
        this.localGuardItemType = localGuardItemType;
    }

    /**
     * setChecked writes the isChecked field; this is the only way to change the selection, since
     * no constructor sets it.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
