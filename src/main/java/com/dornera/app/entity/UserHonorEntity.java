/*
 * Collects a user's honor data: a list of gifts, a gift wall star record, a list of bag items
 * wrapping mounts and an int viewType, all with getters and setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class UserHonorEntity implements Serializable {

    private List<GiftEntity> gifts;
    private GiftWallStarEntity giftWallStarEntity;
    private List<BagItem<MountsEntity>> mounts;
    /**
     * viewType is set through its setter; this class does not tie its value to which of the lists
     * is filled.
     */
    private int viewType;

    public GiftWallStarEntity getGiftWallStarEntity() {
        return giftWallStarEntity;
    }

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    public List<BagItem<MountsEntity>> getMounts() {
        return mounts;
    }

    public int getViewType() {
        return viewType;
    }

    public void setGiftWallStarEntity(GiftWallStarEntity giftWallStarEntity) {
        this.giftWallStarEntity = giftWallStarEntity;
    }

    public void setGifts(List<GiftEntity> gifts) {
        this.gifts = gifts;
    }

    public void setMounts(List<BagItem<MountsEntity>> mounts) {
        this.mounts = mounts;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
