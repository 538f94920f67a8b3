/*
 * Serializable read-only record pairing a sender and a receiver, each with a user id, name, avatar
 * and animation id, all exposed as getters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BaseCoupleHomeUserMarryRelation implements Serializable {

    /**
     * Receiver fields come first and the sender fields mirror them one for one; keep both groups
     * in step when adding a field.
     */
    private String receiverAnimationId;
    private String receiverUserAvatar;
    private String receiverUserId;
    private String receiverUserName;
    private String senderAnimationId;
    private String senderUserAvatar;
    private String senderUserId;
    private String senderUserName;

    public String getReceiverAnimationId() {
        return receiverAnimationId;
    }

    public String getReceiverUserAvatar() {
        return receiverUserAvatar;
    }

    public String getReceiverUserId() {
        return receiverUserId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public String getSenderAnimationId() {
        return senderAnimationId;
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
}
