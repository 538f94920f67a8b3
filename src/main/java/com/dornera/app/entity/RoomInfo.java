/*
 * Holds one live room's details as a plain bean that Gson fills by field and the app reads through
 * getters. No method does more than read or write a single field. Two Gson annotations rename JSON
 * keys, and the two level-progress numbers go through a custom adapter, so those fields need not
 * match their JSON form directly. Three nested types carry the medal images, the guild head's
 * name, and the guild's logo, name and number. Each of them implements Serializable, so a whole
 * RoomInfo graph can pass through Java serialization. Fields absent from the input keep Java
 * defaults: null for objects, 0 for numbers.
 */
package com.dornera.app.entity;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import x.lib.utils.RoundIntegerDefault0Adapter;

/**
 * 直播房间信息
 */
public class RoomInfo implements Serializable {

    /**
     * Ids and the room number are Strings, so compare them with equals; they have no numeric order
     * here.
     */
    private String roomId;
    private String roomNo;
    private String roomName;
    //房间封面
    private String roomCover;
    //房间横封面
    private String roomHorizontalCover;
    /**
     * Gson reads and writes this field under the JSON key roomHomeHotCover, not under the field
     * name. Renaming the Java field is harmless, but changing the annotation stops that key from
     * being parsed into it.
     */
    @SerializedName("roomHomeHotCover")
    private String roomHomeRecommendCover;
    //房间公告
    private String roomRule;
    //房间欢迎语
    private String roomWelcome;
    //房间分类ID
    private String categoryId;
    //房间分类名称
    private String categoryName;
    //当前背景ID
    private String backgroundId;
    //当前背景动图是动图
    private int backgroundIsDynamic;
    //是否开启贡献值
    private int roomScoreEnabled;
    //当前背景名称
    private String backgroundName;
    //当前背景图片
    private String backgroundUrl;
    //当前背景动图
    private String dynamicFile;
    //是否是PK房间
    private int roomPkIsOpen;
    //扬声器是否免费
    private int roomMicFree;
    //是否开启文字聊天权限
    private int roomChatEnabled;
    //勋章
    @SerializedName("roomMedalImgs")
    private List<RoomMedalImages> roomMedalImages;
    //房东ID
    private String userId;
    //房东名字
    private String userName;
    //房东头像
    private String userAvatar;
    //房间是否有密码，1：房间有密码 2：没有
    private int needPass;
    //房间人气值
    private long roomHeat;
    //房间等级
    private int roomLevel;
    //是否开启对战匹配
    private int battleMatchEnabled;
    //房间类型
    private int roomType;
    //公会信息
    private Family family;
    //公会主信息
    private FamilyPatriarch familyPatriarch;
    //房间等级当前进度
    @JsonAdapter(RoundIntegerDefault0Adapter.class)
    private int currentProgress;
    //房间等级最大进度
    @JsonAdapter(RoundIntegerDefault0Adapter.class)
    private int totalProgress;

    /**
     * Getters return the stored reference directly, with no null check or copy, so any String here
     * is null when its key was missing.
     */
    public String getBackgroundId() {
        return backgroundId;
    }

    /**
     * Flags such as this one are ints, not booleans, so callers compare against specific values; a
     * missing key reads as 0.
     */
    public int getBackgroundIsDynamic() {
        return backgroundIsDynamic;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getBattleMatchEnabled() {
        return battleMatchEnabled;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public String getDynamicFile() {
        return dynamicFile;
    }

    public Family getFamily() {
        return family;
    }

    public FamilyPatriarch getFamilyPatriarch() {
        return familyPatriarch;
    }

    /**
     * Returns the int code described on the field, unlike RoomInfoEntity, whose needPass is a
     * boolean. Do not mix the two when deciding whether to ask for a password.
     */
    public int getNeedPass() {
        return needPass;
    }

    public int getRoomChatEnabled() {
        return roomChatEnabled;
    }

    public String getRoomCover() {
        return roomCover;
    }

    /**
     * A long here, while RoomPageEntity keeps roomHeat as a String, so values moving between the
     * two types need conversion.
     */
    public long getRoomHeat() {
        return roomHeat;
    }

    /**
     * Holds the value of the JSON key roomHomeHotCover because of the rename on the field.
     */
    public String getRoomHomeRecommendCover() {
        return roomHomeRecommendCover;
    }

    public String getRoomHorizontalCover() {
        return roomHorizontalCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomLevel() {
        return roomLevel;
    }

    /**
     * Filled from the JSON array roomMedalImgs. It is null, not an empty list, when that key is
     * absent, and the stored list itself is returned, so changing it changes this room.
     */
    public List<RoomMedalImages> getRoomMedalImages() {
        return roomMedalImages;
    }

    public int getRoomMicFree() {
        return roomMicFree;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public int getRoomPkIsOpen() {
        return roomPkIsOpen;
    }

    public String getRoomRule() {
        return roomRule;
    }

    public int getRoomScoreEnabled() {
        return roomScoreEnabled;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getRoomWelcome() {
        return roomWelcome;
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundIsDynamic(int backgroundIsDynamic) {
        this.backgroundIsDynamic = backgroundIsDynamic;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBattleMatchEnabled(int battleMatchEnabled) {
        this.battleMatchEnabled = battleMatchEnabled;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Setters bypass the JSON adapter, so a value set here is stored exactly as given, with no
     * rounding or defaulting.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public void setDynamicFile(String dynamicFile) {
        this.dynamicFile = dynamicFile;
    }

    public void setFamily(Family family) {
        this.family = family;
    }

    public void setFamilyPatriarch(FamilyPatriarch familyPatriarch) {
        this.familyPatriarch = familyPatriarch;
    }

    public void setNeedPass(int needPass) {
        this.needPass = needPass;
    }

    public void setRoomChatEnabled(int roomChatEnabled) {
        this.roomChatEnabled = roomChatEnabled;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomHeat(long roomHeat) {
        this.roomHeat = roomHeat;
    }

    public void setRoomHomeRecommendCover(String roomHomeRecommendCover) {
        this.roomHomeRecommendCover = roomHomeRecommendCover;
    }

    public void setRoomHorizontalCover(String roomHorizontalCover) {
        this.roomHorizontalCover = roomHorizontalCover;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomLevel(int roomLevel) {
        this.roomLevel = roomLevel;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setRoomMedalImages(List<RoomMedalImages> roomMedalImages) {
        this.roomMedalImages = roomMedalImages;
    }

    public void setRoomMicFree(int roomMicFree) {
        this.roomMicFree = roomMicFree;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public void setRoomPkIsOpen(int roomPkIsOpen) {
        this.roomPkIsOpen = roomPkIsOpen;
    }

    public void setRoomRule(String roomRule) {
        this.roomRule = roomRule;
    }

    public void setRoomScoreEnabled(int roomScoreEnabled) {
        this.roomScoreEnabled = roomScoreEnabled;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomWelcome(String roomWelcome) {
        this.roomWelcome = roomWelcome;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One medal entry; only its level image reference is carried.
     */
    public static class RoomMedalImages implements Serializable{
        private String levelImg;

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }
    }

    /**
     * Only the guild head's display name is carried.
     */
    public static class FamilyPatriarch implements Serializable{
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Guild summary with logo, name and number; familyNo is a String like the room number.
     */
    public static class Family implements Serializable{
        private String familyLogo;
        private String familyName;
        private String familyNo;

        public String getFamilyLogo() {
            return familyLogo;
        }

        public String getFamilyName() {
            return familyName;
        }

        public String getFamilyNo() {
            return familyNo;
        }

        public void setFamilyLogo(String familyLogo) {
            this.familyLogo = familyLogo;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setFamilyNo(String familyNo) {
            this.familyNo = familyNo;
        }
    }

}
