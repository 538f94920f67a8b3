/*
 * Announces the start of a room auction: the item, its duration, the room, the bidder and the
 * starting-price gift with icon, id, name and price. It has no status or winner fields, which only
 * RtcAuctionEndMsg carries, and getType returns the fixed string rtc:auction:room:start.
 */
package com.dornera.app.entity.message;

/**
 * Shared fields keep the same names and types as in RtcAuctionEndMsg; startingGiftIcon has no
 * counterpart there.
 */
public class RtcAuctionStartMsg extends BaseImMsg {

    /**
     * 拍卖时间
     */
    private int    bidDuration;
    /**
     * 拍品id
     */
    private String bidItemId;
    /**
     * 拍品名称
     */
    private String bidItemName;
    /**
     * 叫价用户头像
     */
    private String bidUserAvatar;
    /**
     * 叫价用户ID
     */
    private String bidUserId;
    /**
     * 叫价用户昵称
     */
    private String bidUserName;
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 起拍价礼物图标
     */
    private String startingGiftIcon;
    /**
     * 起拍价礼物ID
     */
    private String startingGiftId;
    /**
     * 起拍价礼物名称
     */
    private String startingGiftName;
    /**
     * 起拍价
     */
    private long   startingGiftPrice;

    /**
     * Duration is an int that reads 0 when unset; no unit or range is enforced here.
     */
    public int getBidDuration() {
        return bidDuration;
    }

    public String getBidItemId() {
        return bidItemId;
    }

    public String getBidItemName() {
        return bidItemName;
    }

    public String getBidUserAvatar() {
        return bidUserAvatar;
    }

    /**
     * Bidder id, name and avatar are not checked, so any of them may be null when read.
     */
    public String getBidUserId() {
        return bidUserId;
    }

    public String getBidUserName() {
        return bidUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * The icon is a string with no format check; of the two auction messages, only this one
     * carries it.
     */
    public String getStartingGiftIcon() {
        return startingGiftIcon;
    }

    public String getStartingGiftId() {
        return startingGiftId;
    }

    public String getStartingGiftName() {
        return startingGiftName;
    }

    /**
     * The starting price is a long and reads 0 when setStartingGiftPrice is never called.
     */
    public long getStartingGiftPrice() {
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

    public void setBidUserAvatar(String bidUserAvatar) {
        this.bidUserAvatar = bidUserAvatar;
    }

    public void setBidUserId(String bidUserId) {
        this.bidUserId = bidUserId;
    }

    public void setBidUserName(String bidUserName) {
        this.bidUserName = bidUserName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public void setStartingGiftPrice(long startingGiftPrice) {
        this.startingGiftPrice = startingGiftPrice;
    }

    @Override
    public String getType() {
        return "rtc:auction:room:start";
    }
}
