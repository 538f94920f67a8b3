/*
 * Serializable bean for one ranked entry, holding a rank, a long total price and the user's id,
 * name and avatar, each read and written by a plain accessor pair.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BidTankTopEntity implements Serializable {


    private int rank;
    /**
     * totalPrice is a long, so totals above Integer.MAX_VALUE still fit; rank is not derived from
     * it here and must be set by the caller.
     */
    private long totalPrice;
    private String userAvatar;
    private String userId;
    private String userName;

    public int getRank() {
        return rank;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
