/*
 * Serializable settings payload for an auction that bundles three lists: available gifts, allowed
 * watch durations, and watch items. Each WatchItem carries display data (background image, colour,
 * name), a price, a starting price, a sort order and a config id, plus a local _check flag. The
 * lists are stored and returned by reference, and any of them stays null until it is set.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class AuctionSettingEntity implements Serializable {

    private List<GiftEntity> gifts;
    /**
     * Durations are boxed Integers, so an element that is null throws NullPointerException when
     * unboxed to int.
     */
    private List<Integer> watchDurations;
    private List<WatchItem> watchItems;

    public List<GiftEntity> getGifts() {
        return gifts;
    }

    public List<Integer> getWatchDurations() {
        return watchDurations;
    }

    public List<WatchItem> getWatchItems() {
        return watchItems;
    }

    public void setGifts(List<GiftEntity> gifts) {
        this.gifts = gifts;
    }

    public void setWatchDurations(List<Integer> watchDurations) {
        this.watchDurations = watchDurations;
    }

    public void setWatchItems(List<WatchItem> watchItems) {
        this.watchItems = watchItems;
    }

    /**
     * One selectable watch option; prices are longs here, unlike the string prices used elsewhere
     * in this package.
     */
    public static class WatchItem implements Serializable {

        private String bgImage;
        private String color;
        private String name;
        private long price;
        /**
         * Sort order as an int, 0 by default; nothing in this class sorts by it.
         */
        private int sort;
        /**
         * Starting price held separately from price, and nothing here ties the two together.
         */
        private long startingPrice;
        private String watchConfigId;

        /**
         * Check state, false on construction and touched only by set_check and is_check.
         */
        private boolean _check;

        public String getBgImage() {
            return bgImage;
        }

        public String getColor() {
            return color;
        }

        public String getName() {
            return name;
        }

        public long getPrice() {
            return price;
        }

        public int getSort() {
            return sort;
        }

        public long getStartingPrice() {
            return startingPrice;
        }

        public String getWatchConfigId() {
            return watchConfigId;
        }

        public boolean is_check() {
            return _check;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStartingPrice(long startingPrice) {
            this.startingPrice = startingPrice;
        }

        public void setWatchConfigId(String watchConfigId) {
            this.watchConfigId = watchConfigId;
        }

        public void set_check(boolean _check) {
            this._check = _check;
        }
    }
}
