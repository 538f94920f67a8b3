/*
 * Match-complete message describing both sides of a voice session. For the user and for the target
 * it holds an id, a token and a UserEntity card, plus a shared channel name, hisId, start time and
 * text msg. The side-specific fields come in mirrored pairs (userId/targetUserId,
 * userToken/targetUserToken, userCard/targetUserCard). Setting one side leaves its counterpart
 * null until that pair's own setter runs. getType reports "voice:chat:match:success".
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.UserEntity;

/**
 * 匹配满员消息体
 */
public class VoiceMatchSuccessMsg extends BaseImMsg {
    /**
     * The channel name is a single field shared by both sides, unlike the per-side tokens.
     */
    private String channelName;
    private String hisId;
    private long hisStartTime;
    private String msg;
    /**
     * Typed as UserEntity, whereas UserFollowMsg uses UserCardVO for its card. The two types are
     * distinct, so one cannot be assigned to the other.
     */
    private UserEntity targetUserCard;
    private String targetUserId;
    private String targetUserToken;
    /**
     * Stored by reference as passed to setUserCard, so later changes to that UserEntity show
     * through getUserCard.
     */
    private UserEntity userCard;
    private String userId;
    private String userToken;

    public String getChannelName() {
        return channelName;
    }

    public String getHisId() {
        return hisId;
    }

    public long getHisStartTime() {
        return hisStartTime;
    }

    public String getMsg() {
        return msg;
    }

    public UserEntity getTargetUserCard() {
        return targetUserCard;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTargetUserToken() {
        return targetUserToken;
    }

    public UserEntity getUserCard() {
        return userCard;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setHisStartTime(long hisStartTime) {
        this.hisStartTime = hisStartTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTargetUserCard(UserEntity targetUserCard) {
        this.targetUserCard = targetUserCard;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTargetUserToken(String targetUserToken) {
        this.targetUserToken = targetUserToken;
    }

    public void setUserCard(UserEntity userCard) {
        this.userCard = userCard;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    @Override
    public String getType() {
        return "voice:chat:match:success";
    }
}
