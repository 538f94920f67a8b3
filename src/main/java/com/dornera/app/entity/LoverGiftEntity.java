/*
 * Records one gift: the gift icon and quantity, a creation time as a long, and the bless user's
 * id, name, avatar, age and sex.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LoverGiftEntity implements Serializable {

    /**
     * Age arrives as a string while sex is an int code, so each needs its own handling; the sex
     * code reads 0 when missing.
     */
    private String blessUserAge;
    private String blessUserAvatar;
    private String blessUserId;
    private String blessUserName;
    private int blessUserSex;
    private long createTime;
    private String giftIcon;
    private int giftQuantity;

    public String getBlessUserAge() {
        return blessUserAge;
    }

    public String getBlessUserAvatar() {
        return blessUserAvatar;
    }

    public String getBlessUserId() {
        return blessUserId;
    }

    public String getBlessUserName() {
        return blessUserName;
    }

    public int getBlessUserSex() {
        return blessUserSex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }
}
