/*
 * Carries one chat-room item of many kinds in a single Serializable object: chat text, notices,
 * gift and combo data, activity links, reward values, mention and receiver details, plus the raw
 * BaseImMsg and an RtcAllRoomSysMsg. No field is computed from another and no setter checks its
 * input, so any mix of fields may be set. Nearly every member is a plain getter or setter. The
 * exceptions are getType and getUserProfile, which substitute defaults for null. The decoded SVGA
 * animation sits in a transient field, so it is dropped whenever the object is serialized.
 */
package com.dornera.app.entity;

import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.entity.message.BaseImMsg;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.entity.message.RtcAllRoomSysMsg;

import java.io.Serializable;

public class ChatEntity implements Serializable {

    /**
     * The three TYPE_ constants are int tags declared next to noticeType, which is also an int;
     * the type field itself is a String and is not compared with them in this class.
     */
    public static final int TYPE_ALL_ROOM_NOTICE = 0x20000333;// 全服通知


    //普通聊天
    public static final int TYPE_CHAT = 0x20000111;
    //公告
    public static final int TYPE_NOTICE = 0x20000222;
    /**
     * msg is the only public field, so it can be read or replaced directly as well as through
     * getMsg and setMsg.
     */
    public BaseImMsg msg;
    /**
     * userProfile may stay null; getUserProfile hides that from callers, as described there.
     */
    private LiveUserProfile userProfile;
    private String activityIcon;
    private String activityName;
    private String activityUrl;
    private int noticeType;//通知类型
    private String uid;
    private int allSeat;
    private int playTimes;
    private int targetCount;
    /**
     * animFinalFrame is a boxed Integer, so null can be told apart from frame 0; unboxing a null
     * value throws.
     */
    private Integer animFinalFrame;
    private String animUrl;
    private String chartTitle;
    /**
     * combo is a long count, while isCombo and isComboTimeout are separate flags; none of the
     * three updates the others.
     */
    private long combo;
    /**
     * comboKeyHash is stored as given; this class does not compute it from the gift or sender
     * fields.
     */
    private String comboKeyHash;
    private String giftName;
    private String giftIcon;
    private String msgId;//消息ID
    private int noticeStyle;
    private int quantity;
    private String giftId;
    /**
     * giftPrice is a long with priceType kept beside it as an int; neither is converted or checked
     * here.
     */
    private long giftPrice;
    private String masterUserId;
    private String masterUserName;
    /**
     * Transient: Java serialization skips this field, so after a round trip it is null and the
     * animation must be set again through setSvgaVideoEntity.
     */
    private transient SVGAVideoEntity svgaVideoEntity;
    private LiveUserProfile mentionProfile;
    private String mentionUserId;
    private int priceType;
    private String message;
    private boolean rtc;
    private long rewardValue;
    /**
     * receiveUserId is a nullable Long while the other user ids are Strings; unboxing a null value
     * to long throws NullPointerException.
     */
    private Long receiveUserId;
    private String receiverAvatar;
    private String receiveUserName;
    private String type;
    private String rewardName;
    /**
     * Serializing this object also writes its non-transient object fields, such as msg, the
     * profiles and this message, so each non-null one must itself be serializable or writeObject
     * fails.
     */
    private RtcAllRoomSysMsg rtcAllRoomSysMsg;
    private String sendUserId;
    private String sendUserName;
    private String userId;
    private String userName;
    private boolean isCombo;//是否连击礼物
    private boolean showInComment;
    private String target;
    private boolean isComboTimeout;
    private boolean isIntercept = false;
    private String sendMaximumUserAvatar;
    private int userRoomGuestLevel;


    /**
     * Leaves every field at its default, including type, which stays null until set.
     */
    public ChatEntity() {

    }


    /**
     * Sets only type; all other fields keep their defaults.
     */
    public ChatEntity(String type) {
        this.type = type;
    }


    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityName() {
        return activityName;
    }


    public String getActivityUrl() {
        return activityUrl;
    }

    public int getAllSeat() {
        return allSeat;
    }

    public Integer getAnimFinalFrame() {
        return animFinalFrame;
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public long getCombo() {
        return combo;
    }

    public String getComboKeyHash() {
        return comboKeyHash;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public long getGiftPrice() {
        return giftPrice;
    }

    public String getMasterUserId() {
        return masterUserId;
    }

    public String getMasterUserName() {
        return masterUserName;
    }

    public LiveUserProfile getMentionProfile() {
        return mentionProfile;
    }

    public String getMentionUserId() {
        return mentionUserId;
    }

    public String getMessage() {
        return message;
    }

    public BaseImMsg getMsg() {
        return msg;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getNoticeStyle() {
        return noticeStyle;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public int getPlayTimes() {
        return playTimes;
    }

    public int getPriceType() {
        return priceType;
    }

    public int getQuantity() {
        return quantity;
    }

    public Long getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getReceiverAvatar() {
        return receiverAvatar;
    }

    public String getRewardName() {
        return rewardName;
    }

    public long getRewardValue() {
        return rewardValue;
    }

    public RtcAllRoomSysMsg getRtcAllRoomSysMsg() {
        return rtcAllRoomSysMsg;
    }

    public String getSendMaximumUserAvatar() {
        return sendMaximumUserAvatar;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public SVGAVideoEntity getSvgaVideoEntity() {
        return svgaVideoEntity;
    }

    public String getTarget() {
        return target;
    }

    public int getTargetCount() {
        return targetCount;
    }

    /**
     * Returns an empty string instead of null, so callers can call equals or other String methods
     * on the result without a null check; the field itself stays null.
     */
    public String getType() {
        return type == null ? "" : type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public LiveUserProfile getUserProfile() {
        // When the field is null, a fresh LiveUserProfile is returned but not stored, so each call
        // gives a new object and changes made to it are lost; call setUserProfile to keep one.
        return userProfile == null ? new LiveUserProfile() : userProfile;
    }

    public int getUserRoomGuestLevel() {
        return userRoomGuestLevel;
    }

    /**
     * The setter for this flag is setIsCombo, whereas isComboTimeout and isIntercept use
     * setComboTimeout and setIntercept.
     */
    public boolean isCombo() {
        return isCombo;
    }

    public boolean isComboTimeout() {
        return isComboTimeout;
    }

    /**
     * isIntercept starts false, as set at its declaration, until setIntercept changes it.
     */
    public boolean isIntercept() {
        return isIntercept;
    }

    public boolean isRtc() {
        return rtc;
    }

    public boolean isShowInComment() {
        return showInComment;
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

    public void setAllSeat(int allSeat) {
        this.allSeat = allSeat;
    }

    public void setAnimFinalFrame(Integer animFinalFrame) {
        this.animFinalFrame = animFinalFrame;
    }

    public void setAnimUrl(String animUrl) {
        this.animUrl = animUrl;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public void setCombo(long combo) {
        this.combo = combo;
    }

    public void setComboKeyHash(String comboKeyHash) {
        this.comboKeyHash = comboKeyHash;
    }

    public void setComboTimeout(boolean comboTimeout) {
        isComboTimeout = comboTimeout;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setIntercept(boolean intercept) {
        isIntercept = intercept;
    }

    public void setIsCombo(boolean isCombo) {
        this.isCombo = isCombo;
    }

    public void setMasterUserId(String masterUserId) {
        this.masterUserId = masterUserId;
    }

    public void setMasterUserName(String masterUserName) {
        this.masterUserName = masterUserName;
    }

    public void setMentionProfile(LiveUserProfile mentionProfile) {
        this.mentionProfile = mentionProfile;
    }

    public void setMentionUserId(String mentionUserId) {
        this.mentionUserId = mentionUserId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(BaseImMsg msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setNoticeStyle(int noticeStyle) {
        this.noticeStyle = noticeStyle;
    }

    public void setNoticeType(int noticeType) {
        this.noticeType = noticeType;
    }

    public void setPlayTimes(int playTimes) {
        this.playTimes = playTimes;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Accepts null, which getReceiveUserId then returns as is.
     */
    public void setReceiveUserId(Long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setReceiverAvatar(String receiverAvatar) {
        this.receiverAvatar = receiverAvatar;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardValue(long rewardValue) {
        this.rewardValue = rewardValue;
    }

    public void setRtc(boolean rtc) {
        this.rtc = rtc;
    }

    public void setRtcAllRoomSysMsg(RtcAllRoomSysMsg rtcAllRoomSysMsg) {
        this.rtcAllRoomSysMsg = rtcAllRoomSysMsg;
    }

    public void setSendMaximumUserAvatar(String sendMaximumUserAvatar) {
        this.sendMaximumUserAvatar = sendMaximumUserAvatar;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setShowInComment(boolean showInComment) {
        this.showInComment = showInComment;
    }

    /**
     * The value set here lives only in memory, since the field is transient.
     */
    public void setSvgaVideoEntity(SVGAVideoEntity svgaVideoEntity) {
        this.svgaVideoEntity = svgaVideoEntity;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    /**
     * Stores null as given; getType still reports it as an empty string.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Passing null brings back the behaviour in which getUserProfile hands out a new empty profile
     * on each call.
     */
    public void setUserProfile(LiveUserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setUserRoomGuestLevel(int userRoomGuestLevel) {
        this.userRoomGuestLevel = userRoomGuestLevel;
    }
}
