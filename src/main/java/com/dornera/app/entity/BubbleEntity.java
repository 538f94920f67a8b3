/*
 * Serializable bean for one bubble item: id, image, name, an int rarity, a remark and a _check
 * flag, all read and written through plain accessors.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * Desc ：气泡字段
 */
public class BubbleEntity implements Serializable {

    private String bubbleId;
    private String bubbleImage;
    private String bubbleName;
    /**
     * bubbleRarity is a bare int that defaults to 0; this class sets no scale or bounds for it.
     */
    private int bubbleRarity;
    private String remark;
    /**
     * _check defaults to false and is reached only through is_check and set_check, whose names
     * keep the leading underscore.
     */
    private boolean _check;

    public String getBubbleId() {
        return bubbleId;
    }

    public String getBubbleImage() {
        return bubbleImage;
    }

    public String getBubbleName() {
        return bubbleName;
    }

    public int getBubbleRarity() {
        return bubbleRarity;
    }

    public String getRemark() {
        return remark;
    }

    public boolean is_check() {
        return _check;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setBubbleImage(String bubbleImage) {
        this.bubbleImage = bubbleImage;
    }

    public void setBubbleName(String bubbleName) {
        this.bubbleName = bubbleName;
    }

    public void setBubbleRarity(int bubbleRarity) {
        this.bubbleRarity = bubbleRarity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }
}
