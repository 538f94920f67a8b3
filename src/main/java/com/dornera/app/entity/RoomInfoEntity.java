/*
 * Bundles what the app gets on entering a live room: the room itself, the host profile, the seat
 * list, auction and battle data, the current user's role and stage, and RTC authorisation. It is a
 * data holder with one getter and one setter per field and no logic. It implements Serializable,
 * so every type it references must also be Serializable for serialization to succeed. Numbers and
 * flags default to 0 or false when not filled in.
 */
package com.dornera.app.entity;

import com.dornera.app.entity.message.LiveUserProfile;

import java.io.Serializable;
import java.util.List;

public class RoomInfoEntity implements Serializable {

    //直播间信息
    private RoomInfo room;
    //主播信息
    private LiveUserProfile profile;
    //座位信息
    private List<SeatInfo> seats;
    private AuctionEntity auction;
    //当前用户直播间角色，0:普通用户 1:上下麦用户 2:管理员 3:主播
    private int role;
    //当前进入房间的 1:主播1份，2:副播抢麦进入，或上麦用户
    private int stage;
    private long timestamp;
    //当前用户入房间房间授权信息
    private RtcAuthInfo authInfo;
    /**
     * With a field-based mapper such as Gson, the JSON keys are the field names isLive and isFav,
     * even though the accessors are isLive()/setLive and isFav()/setFav.
     */
    private boolean isLive;
    private boolean isFav;
    private boolean battleEnabled;
    private int curUserRoomGuestLevel;
    //是否未授权 0：已授权 1：未授权
    private int goAuth;
    //是否需要密码，true：开启密码校验 false：未开启
    private boolean needPass;
    //密码
    private String password;
    private ShareParam shareParam;
    private BattleRoomIn battleRoomIn;
    private BattleRoomCross battleRoomCross;
    //1：是显示小时榜
    private int hourRankEnabled;
    //单个1v1助手 是否有人在房间
    private int isSingleRtcAnchorOnline;
    //1V1当前正播用户ID
    private String singleRtcHisId;

    public AuctionEntity getAuction() {
        return auction;
    }

    public RtcAuthInfo getAuthInfo() {
        return authInfo;
    }

    public BattleRoomCross getBattleRoomCross() {
        return battleRoomCross;
    }

    public BattleRoomIn getBattleRoomIn() {
        return battleRoomIn;
    }

    public int getCurUserRoomGuestLevel() {
        return curUserRoomGuestLevel;
    }

    /**
     * Returns the int flag, where 0 means authorised and 1 not; an unset value reads as 0, that
     * is, authorised.
     */
    public int getGoAuth() {
        return goAuth;
    }

    public int getHourRankEnabled() {
        return hourRankEnabled;
    }

    public int getIsSingleRtcAnchorOnline() {
        return isSingleRtcAnchorOnline;
    }

    public String getPassword() {
        return password;
    }

    public LiveUserProfile getProfile() {
        return profile;
    }

    /**
     * An int code, so role checks compare against the values listed on the field; the default 0
     * means ordinary user.
     */
    public int getRole() {
        return role;
    }

    public RoomInfo getRoom() {
        return room;
    }

    /**
     * May be null when unset; the stored list is returned, not a copy.
     */
    public List<SeatInfo> getSeats() {
        return seats;
    }

    public ShareParam getShareParam() {
        return shareParam;
    }

    public String getSingleRtcHisId() {
        return singleRtcHisId;
    }

    public int getStage() {
        return stage;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isBattleEnabled() {
        return battleEnabled;
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isLive() {
        return isLive;
    }

    /**
     * A boolean here, whereas RoomInfo.getNeedPass returns an int code where 1 means a password
     * exists. Callers reading the nested room object get that code instead.
     */
    public boolean isNeedPass() {
        return needPass;
    }

    public void setAuction(AuctionEntity auction) {
        this.auction = auction;
    }

    public void setAuthInfo(RtcAuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setBattleEnabled(boolean battleEnabled) {
        this.battleEnabled = battleEnabled;
    }

    public void setBattleRoomCross(BattleRoomCross battleRoomCross) {
        this.battleRoomCross = battleRoomCross;
    }

    public void setBattleRoomIn(BattleRoomIn battleRoomIn) {
        this.battleRoomIn = battleRoomIn;
    }

    public void setCurUserRoomGuestLevel(int curUserRoomGuestLevel) {
        this.curUserRoomGuestLevel = curUserRoomGuestLevel;
    }

    /**
     * Named without the is prefix under bean rules, but it writes the isFav field.
     */
    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void setGoAuth(int goAuth) {
        this.goAuth = goAuth;
    }

    public void setHourRankEnabled(int hourRankEnabled) {
        this.hourRankEnabled = hourRankEnabled;
    }

    /**
     * This int field keeps its is prefix in the setter name, unlike the boolean fields.
     */
    public void setIsSingleRtcAnchorOnline(int isSingleRtcAnchorOnline) {
        this.isSingleRtcAnchorOnline = isSingleRtcAnchorOnline;
    }

    /**
     * Named without the is prefix, but it writes the isLive field.
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    public void setNeedPass(boolean needPass) {
        this.needPass = needPass;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfile(LiveUserProfile profile) {
        this.profile = profile;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public void setSeats(List<SeatInfo> seats) {
        this.seats = seats;
    }

    public void setShareParam(ShareParam shareParam) {
        this.shareParam = shareParam;
    }

    public void setSingleRtcHisId(String singleRtcHisId) {
        this.singleRtcHisId = singleRtcHisId;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
