/*
 * Reports the end of a room auction: the item, its duration, the starting-price gift, the last
 * bidder, the winner and a status code. It shares most fields with RtcAuctionStartMsg but has no
 * starting gift icon, and adds the status and the three winner fields. All fields are plain
 * get/set pairs with no checks, and getType returns the fixed string rtc:auction:room:end.
 */
package com.dornera.app.entity.message;

/**
 * Bidder and winner are held as separate id, name and avatar triples; nothing here makes them
 * equal, so both must be filled even when they name the same user.
 */
public class RtcAuctionEndMsg extends BaseImMsg {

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
     * 拍卖状态
     */
    private int    status;
    /**
     * 胜出用户头像
     */
    private String winUserAvatar;

    /**
     * 胜出用户ID
     */
    private String winUserId;

    /**
     * 胜出用户昵称
     */
    private String winUserName;

    /**
     * bidDuration is an int with no unit fixed here, the same type as on RtcAuctionStartMsg.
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

    public String getBidUserId() {
        return bidUserId;
    }

    public String getBidUserName() {
        return bidUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartingGiftId() {
        return startingGiftId;
    }

    public String getStartingGiftName() {
        return startingGiftName;
    }

    /**
     * The starting price is a long while the duration and status are ints, so prices beyond the
     * int range are carried without loss.
     */
    public long getStartingGiftPrice() {
        return startingGiftPrice;
    }

    /**
     * Status is a bare int with no named values here; it reads 0 until setStatus is called.
     */
    public int getStatus() {
        return status;
    }

    public String getWinUserAvatar() {
        return winUserAvatar;
    }

    public String getWinUserId() {
        return winUserId;
    }

    public String getWinUserName() {
        return winUserName;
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

    public void setStartingGiftId(String startingGiftId) {
        this.startingGiftId = startingGiftId;
    }

    public void setStartingGiftName(String startingGiftName) {
        this.startingGiftName = startingGiftName;
    }

    public void setStartingGiftPrice(long startingGiftPrice) {
        this.startingGiftPrice = startingGiftPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWinUserAvatar(String winUserAvatar) {
        this.winUserAvatar = winUserAvatar;
    }

    public void setWinUserId(String winUserId) {
        this.winUserId = winUserId;
    }

    public void setWinUserName(String winUserName) {
        this.winUserName = winUserName;
    }

    @Override
    public String getType() {
        return "rtc:auction:room:end";
    }
}
