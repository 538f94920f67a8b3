/*
 * Serializable read-only record of one gift: icon, id, name and price, with getters only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AudioRewardGiftsEntity implements Serializable {

    private String giftIcon;
    private String giftId;
    private String giftName;
    /**
     * Price is a primitive long, so it reads 0 when never set.
     */
    private long giftPrice;

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftPrice() {
        return giftPrice;
    }
}
