/*
 * Serializable feed item with ids, cover, title, URL, author details, a room link, counters and
 * several int flags. Setters exist only for the photo-wall id, feed type, gift and thumbs-up flags
 * and counts, the self flag, photo status, the photo-wall flag and the url. Those are the fields a
 * caller can update in place after a change; everything else stays as received.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class FeedAlbumEntity implements Serializable {

    private String createTime;
    private String feedCover;
    private String feedId;
    private String feedPhotoWallId;
    private int feedStatus;
    private String feedTitle;
    private int feedType;
    private int hasSendGift;
    private int hasThumbsUp;
    /**
     * isOfficial, isParty, isSelf, isTop and the has-prefixed fields are int flags, not booleans,
     * so tests compare them against numbers.
     */
    private int isOfficial;
    private int isParty;
    private int isSelf;
    private int isTop;
    private int photoStatus;
    private int photoWall;
    private String roomId;
    private int roomType;
    /**
     * sendGiftNum and thumbsUpNum are Strings, so bumping a count means parsing, adding and
     * writing back through the setter; for example "12" plus one is stored as "13".
     */
    private String sendGiftNum;
    private String thumbsUpNum;
    private String url;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;
    /**
     * viewCount is a boxed Integer, unlike the other int fields, so it can be null, and unboxing a
     * null into an int throws NullPointerException.
     */
    private Integer viewCount;

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedCover() {
        return feedCover;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedPhotoWallId() {
        return feedPhotoWallId;
    }

    public int getFeedStatus() {
        return feedStatus;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public int getFeedType() {
        return feedType;
    }

    public int getHasSendGift() {
        return hasSendGift;
    }

    public int getHasThumbsUp() {
        return hasThumbsUp;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsParty() {
        return isParty;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getPhotoStatus() {
        return photoStatus;
    }

    public int getPhotoWall() {
        return photoWall;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getSendGiftNum() {
        return sendGiftNum;
    }

    public String getThumbsUpNum() {
        return thumbsUpNum;
    }

    public String getUrl() {
        return url;
    }

    public int getUserAge() {
        return userAge;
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

    public int getUserSex() {
        return userSex;
    }

    public Integer getViewCount() {
        return viewCount;
    }

    public void setFeedPhotoWallId(String feedPhotoWallId) {
        this.feedPhotoWallId = feedPhotoWallId;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    /**
     * hasSendGift and sendGiftNum are set independently, so a caller must update both to keep the
     * flag and the count consistent.
     */
    public void setHasSendGift(int hasSendGift) {
        this.hasSendGift = hasSendGift;
    }

    /**
     * hasThumbsUp and thumbsUpNum have the same independence; changing one does not adjust the
     * other.
     */
    public void setHasThumbsUp(int hasThumbsUp) {
        this.hasThumbsUp = hasThumbsUp;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public void setPhotoStatus(int photoStatus) {
        this.photoStatus = photoStatus;
    }

    public void setPhotoWall(int photoWall) {
        this.photoWall = photoWall;
    }

    public void setSendGiftNum(String sendGiftNum) {
        this.sendGiftNum = sendGiftNum;
    }

    public void setThumbsUpNum(String thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
    }

    /**
     * setUrl replaces only the stored url; feedCover is a separate field and is not affected.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
