/*
 * Serializable record of one comment: its id, the feed it belongs to, the reply it answers, text,
 * creation time, author details and like state. Only isLike and likeCount have setters, so like
 * state is the one part callers can change in place.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CommentEntity implements Serializable {

    private String commentId;
    private String content;
    private String createTime;
    private String feedId;
    /**
     * isAuthor and isLike are int flags rather than booleans, and createTime is a String rather
     * than a numeric timestamp.
     */
    private int isAuthor;
    private int isLike;
    private int likeCount;
    private String origReplyId;
    private String replyUserName;
    private String userAvatar;
    private String userId;
    private String userName;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getOrigReplyId() {
        return origReplyId;
    }

    public String getReplyUserName() {
        return replyUserName;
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

    /**
     * setIsLike and setLikeCount are independent, so a caller toggling a like must update both to
     * keep the flag and the count consistent.
     */
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
