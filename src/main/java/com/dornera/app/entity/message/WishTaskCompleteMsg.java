/*
 * Message payload extending BaseImMsg with a gift name, the top sender's name, id and avatar, and
 * a list of WishRewardEntity rewards. Values go in and out through plain accessors, and toString
 * prints all five fields.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.WishRewardEntity;

import java.util.List;

/**
 * 完成任务的消息实体
 */
public class WishTaskCompleteMsg extends BaseImMsg {

    private String giftName;
    private String sendMaximumUserName;
    /**
     * Held as a String here, unlike the Long id in WishChangeMessage, so code moving a value
     * between the two classes must convert it.
     */
    private String sendMaximumUserId;
    private String sendMaximumUserAvatar;
    /**
     * Holds whatever reference setRewards was given; a null stays null and toString prints it as
     * null.
     */
    private List<WishRewardEntity> rewards;

    public String getGiftName() {
        return giftName;
    }

    public List<WishRewardEntity> getRewards() {
        return rewards;
    }

    public String getSendMaximumUserAvatar() {
        return sendMaximumUserAvatar;
    }

    public String getSendMaximumUserId() {
        return sendMaximumUserId;
    }

    public String getSendMaximumUserName() {
        return sendMaximumUserName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setRewards(List<WishRewardEntity> rewards) {
        this.rewards = rewards;
    }

    public void setSendMaximumUserAvatar(String sendMaximumUserAvatar) {
        this.sendMaximumUserAvatar = sendMaximumUserAvatar;
    }

    public void setSendMaximumUserId(String sendMaximumUserId) {
        this.sendMaximumUserId = sendMaximumUserId;
    }

    public void setSendMaximumUserName(String sendMaximumUserName) {
        this.sendMaximumUserName = sendMaximumUserName;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so null fields appear as the word null instead of
        // throwing.
        return "WishTaskCompleteMsg{" +
                "giftName='" + giftName + '\'' +
                ", sendMaximumUserName='" + sendMaximumUserName + '\'' +
                ", sendMaximumUserId='" + sendMaximumUserId + '\'' +
                ", sendMaximumUserAvatar='" + sendMaximumUserAvatar + '\'' +
                ", rewards=" + rewards +
                '}';
    }
}
