/*
 * Message payload that extends BaseImMsg with a gift name, plus the avatar, id and name of the
 * user that the field comments describe as sending the largest wish, and an integer status. It
 * only stores values through plain accessors.
 */
package com.dornera.app.entity.message;

public class WishChangeMessage extends BaseImMsg {
    private String giftName; // 礼物名称

    private String sendMaximumUserAvatar; //送出最大心愿的用户头像

    private Long sendMaximumUserId; //送出最大心愿的用户ID

    private String sendMaximumUserName; //送出最大心愿的用户名称

    /**
     * A primitive int, so it reads 0 until setStatus is called; this class gives its values no
     * meaning.
     */
    private int status;

    public String getGiftName() {
        return giftName;
    }

    public String getSendMaximumUserAvatar() {
        return sendMaximumUserAvatar;
    }

    public Long getSendMaximumUserId() {
        return sendMaximumUserId;
    }

    public String getSendMaximumUserName() {
        return sendMaximumUserName;
    }

    public int getStatus() {
        return status;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setSendMaximumUserAvatar(String sendMaximumUserAvatar) {
        this.sendMaximumUserAvatar = sendMaximumUserAvatar;
    }

    public void setSendMaximumUserId(Long sendMaximumUserId) {
        this.sendMaximumUserId = sendMaximumUserId;
    }

    public void setSendMaximumUserName(String sendMaximumUserName) {
        this.sendMaximumUserName = sendMaximumUserName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
