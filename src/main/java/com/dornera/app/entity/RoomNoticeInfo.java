/*
 * Describes one notice shown in a room, such as public-screen text, a gift send, a win result or
 * battle sides, as a message that inherits its type from BaseImMsg. Both constructors set that
 * type through the inherited setType, so each instance carries a type from creation. All other
 * fields are filled later through setters, and those left unset stay null or 0.
 */
package com.dornera.app.entity;

import com.dornera.app.entity.message.BaseImMsg;

/**
 * Has no no-arg constructor, so any code creating it must supply a type string.
 */
public class RoomNoticeInfo extends BaseImMsg {

    //公屏信息
    private String message;
    //房间名
    private String roomName;
    private String roomId;
    //礼物名
    private String giftName;
    //礼物图标
    private String giftIcon;
    // 接受礼物用户昵称/接受第一名未中奖
    private String receiveUserName;
    // 接受礼物用户头像
    private String receiveUserAvatar;
    // 中奖封面
    private String url;
    // 动画类型
    private int animationType;
    // 是否全麦 0是1否
    private int animateType;
    // 动画id
    private Long animationId;
    // 动画链接
    private String animationFile;
    // 支付类型 1-钻石支付 2-代币支付
    private int priceType;
    // 礼物数量
    private int giftQuantity;
    // 礼物总价
    private long giftValue;
    // 最右侧当前用户头像
    private String userAvatar;
    // 昵称
    private String userName;

    // 红色用户昵称
    private String redUserName;
    // 蓝色用户昵称
    private String blueUserName;
    // 进入房间时间
    private long stayTime;

    // 送礼人昵称
    private String senderUserName;

    /**
     * Delegates to the two-argument form, leaving message null.
     */
    public RoomNoticeInfo(String type) {
        this(type, null);
    }

    /**
     * setType runs before message is stored; both values come from the caller unchanged.
     */
    public RoomNoticeInfo(String type, String message) {
        setType(type);
        this.message = message;
    }

    /**
     * Distinct from getAnimationType despite the similar name: this reads animateType, the
     * whole-mic flag.
     */
    public int getAnimateType() {
        return animateType;
    }

    public String getAnimationFile() {
        return animationFile;
    }

    /**
     * A boxed Long, so it is null when never set, unlike the primitive fields that start at 0.
     * Unboxing a null result into a long throws NullPointerException.
     */
    public Long getAnimationId() {
        return animationId;
    }

    public int getAnimationType() {
        return animationType;
    }

    public String getBlueUserName() {
        return blueUserName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }

    /**
     * Not computed from giftQuantity; each value is stored exactly as set.
     */
    public long getGiftValue() {
        return giftValue;
    }

    public String getMessage() {
        return message;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getReceiveUserAvatar() {
        return receiveUserAvatar;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getRedUserName() {
        return redUserName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public long getStayTime() {
        return stayTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setAnimateType(int animateType) {
        this.animateType = animateType;
    }

    public void setAnimationFile(String animationFile) {
        this.animationFile = animationFile;
    }

    /**
     * Accepts null, which clears the id back to its unset state.
     */
    public void setAnimationId(Long animationId) {
        this.animationId = animationId;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setBlueUserName(String blueUserName) {
        this.blueUserName = blueUserName;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftQuantity(int giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public void setGiftValue(long giftValue) {
        this.giftValue = giftValue;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setReceiveUserAvatar(String receiveUserAvatar) {
        this.receiveUserAvatar = receiveUserAvatar;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setRedUserName(String redUserName) {
        this.redUserName = redUserName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    /**
     * userName and senderUserName are separate fields; setting one leaves the other unchanged.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
