/*
 * Holds an H5 URL, an item name, an int playType and a boxed snapId.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LotteryGameEntity implements Serializable {

    private String h5Url;
    private String itemName;
    private int playType;
    /**
     * A Long, so it can be null; unbox it only after a null check.
     */
    private Long snapId;

    public String getH5Url() {
        return h5Url;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPlayType() {
        return playType;
    }

    public Long getSnapId() {
        return snapId;
    }
}
