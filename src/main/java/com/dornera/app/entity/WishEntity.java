/*
 * One wish task tied to a gift. It holds the gift id, name and icon, the two counts giftNum and
 * currentNum, a status, a reward string, a completion time, and the name and avatar stored under
 * sendMaximumUser. The class holds these as given and computes nothing from them, so any progress
 * figure, such as currentNum out of giftNum, is left to the code that reads it.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class WishEntity implements Serializable {

    private long completeTime;
    private int currentNum;
    private String giftIcon;
    private String giftId;
    private String giftName;
    private int giftNum;
    private String sendMaximumUserAvatar;
    private String sendMaximumUserName;
    private int status;
    private String wishReward;
    private String wishTaskId;

    public long getCompleteTime() {
        return completeTime;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getSendMaximumUserAvatar() {
        return sendMaximumUserAvatar;
    }

    public String getSendMaximumUserName() {
        return sendMaximumUserName;
    }

    public int getStatus() {
        return status;
    }

    public String getWishReward() {
        return wishReward;
    }

    public String getWishTaskId() {
        return wishTaskId;
    }
}
