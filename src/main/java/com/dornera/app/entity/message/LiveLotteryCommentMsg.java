/*
 * Carries the fields of a lucky-gift lottery win that is shown on the public screen. These are the
 * activity's icon, name and link, the announcement text, the winner's name and avatar, and the
 * reward's name, value and quantity. It adds only stored fields to BaseImMsg. Each setter writes
 * one field and the matching getter returns it unchanged, with no checks or derived values. It
 * does not override getType, so its type is whatever the base message holds.
 */
package com.dornera.app.entity.message;

/**
 * 获取幸运礼物 公屏 中奖通知消息
 */
public class LiveLotteryCommentMsg extends BaseImMsg{
    private String activityIcon;
    private String activityName;
    private String activityUrl;
    private String content;
    /**
     * Kept as text rather than a number, so it is passed along exactly as received.
     */
    private String lotteryId;
    /**
     * noticeStyle, noticeType and priceType are plain int codes that read as 0 until set. No value
     * is checked or interpreted here.
     */
    private int noticeStyle;
    private int noticeType;
    private int priceType;
    private int quantity;
    private String rewardName;
    /**
     * A long, so a reward value beyond the int limit of 2,147,483,647 is kept whole.
     */
    private long rewardValue;
    private String userAvatar;
    private String userName;

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getContent() {
        return content;
    }

    public String getLotteryId() {
        return lotteryId;
    }

    public int getNoticeStyle() {
        return noticeStyle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRewardName() {
        return rewardName;
    }

    public long getRewardValue() {
        return rewardValue;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setActivityIcon(String activityIcon) {
        this.activityIcon = activityIcon;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLotteryId(String lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setNoticeStyle(int noticeStyle) {
        this.noticeStyle = noticeStyle;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardValue(long rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
