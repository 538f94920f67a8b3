/*
 * Wraps one message payload of any type T with routing data: a group id, the sender's numeric id
 * and profile, an optional mentioned user's profile, and a target id and type. The packet only
 * stores these values. Pairing a payload with its sender and target is left to the caller.
 */
package com.dornera.app.entity.message;

import java.io.Serializable;

public class MsgPacket<T> implements Serializable {
    private String groupId;

    private LiveUserProfile mentionProfile;// 部分消息需要
    /**
     * Java serialization of a packet works only if the object held here is itself Serializable,
     * because the type parameter T does not require it.
     */
    private T msg;

    private long senderId;

    private LiveUserProfile senderProfile;
    private String targetId;

    private Integer targetType;

    public String getGroupId() {
        return groupId;
    }

    public LiveUserProfile getMentionProfile() {
        return mentionProfile;
    }

    public T getMsg() {
        return msg;
    }

    public long getSenderId() {
        return senderId;
    }

    public LiveUserProfile getSenderProfile() {
        return senderProfile;
    }

    public String getTargetId() {
        return targetId;
    }

    public Integer getTargetType() {
        return targetType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMentionProfile(LiveUserProfile mentionProfile) {
        this.mentionProfile = mentionProfile;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setSenderProfile(LiveUserProfile senderProfile) {
        this.senderProfile = senderProfile;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetType(Integer targetType) {
        this.targetType = targetType;
    }
}
