/*
 * Carries a prize-pool win notice: the anchor's user id, the gift's id, name and type, a multiple,
 * an icon and the amount won. Each is set and read back unchanged.
 */
package com.dornera.app.entity.message;

/**
 * 奖池系统通知IM
 */
public class LiveLotteryNoticeMsg extends BaseImMsg {
    private String anchorUserId;
    private String giftId;
    private String giftName;
    private int giftType;
    /**
     * An int multiple that reads 0 until set. Nothing here computes it from winAmount or checks
     * it.
     */
    private int multiple;
    private String noticeIcon;
    /**
     * A long, so win amounts past the int range stay exact.
     */
    private long winAmount;

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getNoticeIcon() {
        return noticeIcon;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setNoticeIcon(String noticeIcon) {
        this.noticeIcon = noticeIcon;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }

    /**
     * Ignores any type stored in the base message and always returns this one constant, so every
     * instance reports the same type.
     */
    @Override
    public String getType() {
        return "live:lottery:notice";
    }
}
