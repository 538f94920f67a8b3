/*
 * Serializable view of one marriage relation between a sender and a receiver. Each side has an id,
 * name, avatar, int sex code and animation id. The relation also holds a ring id, rank, day count,
 * love value, status and the id of a breaking user. Only breakUserId and status have setters, so
 * they are the only state a caller can change in place; the rest stays as received.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CoupleHomeUserMarryRelationEntity implements Serializable {

    private String breakUserId;
    /**
     * This item carries its own loveValue beside the top-level loveValue field. The two are stored
     * separately, and nothing here keeps them equal.
     */
    private CoupleHomeUserMarryRelationEntity.LoveValueItem currentMarryLoveValueItem;
    private long loveValue;
    /**
     * marryDayCount and rank are Strings, so sorting them or doing arithmetic on them needs
     * parsing first.
     */
    private String marryDayCount;
    private String marryId;
    private String rank;
    private String receiverAnimationId;
    private String receiverUserAvatar;
    private String receiverUserId;
    private String receiverUserName;
    private int receiverUserSex;
    private String ringId;
    private String senderAnimationId;
    private String senderUserAvatar;
    private String senderUserId;
    private String senderUserName;
    private int senderUserSex;
    private int status;

    public String getBreakUserId() {
        return breakUserId;
    }

    public CoupleHomeUserMarryRelationEntity.LoveValueItem getCurrentMarryLoveValueItem() {
        return currentMarryLoveValueItem;
    }

    public long getLoveValue() {
        return loveValue;
    }

    public String getMarryDayCount() {
        return marryDayCount;
    }

    public String getMarryId() {
        return marryId;
    }

    public String getRank() {
        return rank;
    }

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

    public int getReceiverUserSex() {
        return receiverUserSex;
    }

    public String getRingId() {
        return ringId;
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

    public int getSenderUserSex() {
        return senderUserSex;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Both setters store the value as given, with no checks, and neither changes the other field.
     */
    public void setBreakUserId(String breakUserId) {
        this.breakUserId = breakUserId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * LoveValueItem pairs a long love value with an int level and that level's display label.
     */
    public static class LoveValueItem implements Serializable {
        private long loveValue;
        private int loveValueLevel;
        private String loveValueLevelLabel;

        public long getLoveValue() {
            return loveValue;
        }

        public int getLoveValueLevel() {
            return loveValueLevel;
        }

        public String getLoveValueLevelLabel() {
            return loveValueLevelLabel;
        }
    }
}
