/*
 * Read-only record of one marriage relation between a sender and a receiver. It holds both user
 * ids and avatars, the sender's name and sex, a ring image, an int status and a relation id. It
 * also holds create, update and expire times as longs and a watch value.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class UserMarryRelation implements Serializable {

    private long createTime;
    private long expire;
    private String receiverUserAvatar;
    private String receiverUserId;
    private String ringImg;
    private String senderUserAvatar;
    private String senderUserId;
    private String senderUserName;
    private int sendUserSex;
    private int status;
    private long updateTime;
    private String userMarryRelationId;
    /**
     * A boxed Long that may hold null; unboxing it to long would then throw NullPointerException.
     */
    private Long watchValue;

    public long getCreateTime() {
        return createTime;
    }

    public long getExpire() {
        return expire;
    }

    public String getReceiverUserAvatar() {
        return receiverUserAvatar;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getRingImg() {
        return ringImg;
    }

    public int getSendUserSex() {
        return sendUserSex;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserMarryRelationId() {
        return userMarryRelationId;
    }

    public Long getWatchValue() {
        return watchValue;
    }
}
