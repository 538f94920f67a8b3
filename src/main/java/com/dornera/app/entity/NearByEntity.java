/*
 * Profile of one nearby user: identity, avatar, sign, tags, city, constellation, age, sex and
 * noble level, plus media. Two fields, giftAnimationEntity and headwear, share the
 * GiftAnimationEntity type, so both expose the same animation accessors. Photos come in two forms,
 * a list of FeedAlbumEntity and a list of plain strings. Only giftAnimationEntity and photoList
 * have setters, so callers can swap those after loading while the rest stay as filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class NearByEntity implements Serializable {

    private int age;
    private boolean auth;
    private GiftAnimationEntity giftAnimationEntity;
    private GiftAnimationEntity headwear;
    private String locationCity;
    private int nobleLevel;
    private int online;
    private List<FeedAlbumEntity> photoList;
    private List<String> photoWalls;
    private String roomId;
    private String userAvatar;
    private String userConstellation;
    private String userId;
    private String userName;
    private int userSex;
    private String userSign;
    private String userTags;
    /**
     * A boxed Long, null when absent; unboxing it then throws NullPointerException.
     */
    private Long userUpdateTime;

    public int getAge() {
        return age;
    }

    public GiftAnimationEntity getGiftAnimationEntity() {
        return giftAnimationEntity;
    }

    public GiftAnimationEntity getHeadwear() {
        return headwear;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public List<FeedAlbumEntity> getPhotoList() {
        return photoList;
    }

    public List<String> getPhotoWalls() {
        return photoWalls;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserConstellation() {
        return userConstellation;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserSign() {
        return userSign;
    }

    public String getUserTags() {
        return userTags;
    }

    public Long getUserUpdateTime() {
        return userUpdateTime;
    }

    public boolean isAuth() {
        return auth;
    }

    /**
     * Returns the int online field despite the is prefix, so callers compare it to a number rather
     * than test it as a boolean.
     */
    public int isOnline() {
        return online;
    }

    public void setGiftAnimationEntity(GiftAnimationEntity giftAnimationEntity) {
        this.giftAnimationEntity = giftAnimationEntity;
    }

    public void setPhotoList(List<FeedAlbumEntity> photoList) {
        this.photoList = photoList;
    }
}
