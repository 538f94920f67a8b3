/*
 * Holds one headline message: its own ID, its group ID, the sender's ID, name and avatar, and the
 * message type, content and timestamp. Every field is a String except timestamp, which is a long.
 * Nothing is validated or derived; each setter stores its argument as given, and each getter
 * returns it unchanged.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * 头条信息
 */
public class HeadlineEntity implements Serializable {

    /** 头条ID */
    private String msgId;
    /** 头条分组ID */
    private String groupId;
    /** 用户ID */
    private String senderId;
    /** 用户名称 */
    private String senderUserName;
    /** 用户头像 */
    private String senderUserAvatar;
    /** 消息类型 */
    private String msgType;
    /** 消息内容 */
    private String msgContent;
    /** 时间戳 */
    private long timestamp;

    public String getGroupId() {
        return groupId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * msgType is free text rather than an int or enum, so any comparison against it must match the
     * exact string.
     */
    public String getMsgType() {
        return msgType;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderUserAvatar() {
        return senderUserAvatar;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    /**
     * timestamp is a raw long; this class neither fills it in nor converts its unit.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderUserAvatar(String senderUserAvatar) {
        this.senderUserAvatar = senderUserAvatar;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
