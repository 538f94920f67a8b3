/*
 * Carries a noble action notice with an animation id and type, the noble level, a text, and the
 * user's name and avatar, all stored as given.
 */
package com.dornera.app.entity.message;

import com.google.gson.annotations.SerializedName;

/**
 * 贵族动作通知 JION/ENTER
 */
public class LiveNobleNoticeMsg extends BaseImMsg {

    private long animateId;
    /**
     * Boxed Integer, so animateType and nobleLevel read as null when never set, and unboxing a
     * null throws NullPointerException.
     */
    private Integer animateType;
    private Integer nobleLevel;
    /**
     * Gson fills this field from the JSON key noticeContent or, failing that, from content, and
     * writes it back under noticeContent only.
     */
    @SerializedName(value = "noticeContent",alternate = {"content"})
    private String  noticeContent;
    private String  userAvatar;
    private String  userName;

    public long getAnimateId() {
        return animateId;
    }

    public Integer getAnimateType() {
        return animateType;
    }

    public Integer getNobleLevel() {
        return nobleLevel;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setAnimateId(long animateId) {
        this.animateId = animateId;
    }

    public void setAnimateType(Integer animateType) {
        this.animateType = animateType;
    }

    public void setNobleLevel(Integer nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
