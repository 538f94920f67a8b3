/*
 * Serializable description of one auction: the item being bid on, the bidding user and room, a bid
 * duration, and the starting gift that opens the bidding with its id, name, icon and price. It
 * only holds values set from outside and returns them unchanged, with no validation or conversion.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AuctionEntity implements Serializable {

    /**
     * Duration as an int, 0 when never set; its unit is not fixed by this class.
     */
    private int bidDuration;
    private String bidItemId;
    private String bidItemName;
    /**
     * Id of the bidding user, kept alongside the room id so a record names both who bids and
     * where.
     */
    private String bidUserId;
    private String roomId;
    /**
     * Auction id as a string; it is separate from roomId, and both must be set for a record to
     * name a specific auction in a room.
     */
    private String rtcRoomAuctionId;
    private String startingGiftIcon;
    private String startingGiftId;
    private String startingGiftName;
    /**
     * Starting price is kept as text, unlike the long prices in AuctionSettingEntity.WatchItem, so
     * callers must parse it before doing any arithmetic.
     */
    private String startingGiftPrice;

    public int getBidDuration() {
        return bidDuration;
    }

    public String getBidItemId() {
        return bidItemId;
    }

    public String getBidItemName() {
        return bidItemName;
    }

    public String getBidUserId() {
        return bidUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRtcRoomAuctionId() {
        return rtcRoomAuctionId;
    }

    public String getStartingGiftIcon() {
        return startingGiftIcon;
    }

    public String getStartingGiftId() {
        return startingGiftId;
    }

    public String getStartingGiftName() {
        return startingGiftName;
    }

    public String getStartingGiftPrice() {
        return startingGiftPrice;
    }

    public void setBidDuration(int bidDuration) {
        this.bidDuration = bidDuration;
    }

    public void setBidItemId(String bidItemId) {
        this.bidItemId = bidItemId;
    }

    public void setBidItemName(String bidItemName) {
        this.bidItemName = bidItemName;
    }

    public void setBidUserId(String bidUserId) {
        this.bidUserId = bidUserId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRtcRoomAuctionId(String rtcRoomAuctionId) {
        this.rtcRoomAuctionId = rtcRoomAuctionId;
    }

    public void setStartingGiftIcon(String startingGiftIcon) {
        this.startingGiftIcon = startingGiftIcon;
    }

    public void setStartingGiftId(String startingGiftId) {
        this.startingGiftId = startingGiftId;
    }

    public void setStartingGiftName(String startingGiftName) {
        this.startingGiftName = startingGiftName;
    }

    public void setStartingGiftPrice(String startingGiftPrice) {
        this.startingGiftPrice = startingGiftPrice;
    }
}
