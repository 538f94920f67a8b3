/*
 * Flattened view of a user offering a skill. It holds profile fields (id, name, avatar, age, sex,
 * online code, update time) and the skill's id, name, icon, intro and tag. It also holds the order
 * price, count and time as text with a unit code, plus a voice string, a duration, an images
 * string and a room id, name and cover. Only followStatus has a setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillUserEntity implements Serializable {

    /**
     * A long with no unit fixed by this class.
     */
    private long duration;
    private int followStatus;
    /**
     * Images arrive as one String, not a list; this class does not split it.
     */
    private String images;
    private int isOnline;
    /**
     * The order count is text rather than a number, so no arithmetic is done on it here.
     */
    private String orderCount;
    private String orderPrice;
    private String orderTime;
    private String roomCover;
    private String roomId;
    private String roomName;
    private String skillIcon;
    private String skillId;
    private String skillIntro;
    private String skillName;
    private String skillTagId;
    private String skillTagName;
    /**
     * Unit code; SkillUnit.toEnum maps 1, 2 and 3, and treats any other number as ROUND.
     */
    private int unit;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private int userSex;
    private long userUpdateTime;
    private String voice;

    public long getDuration() {
        return duration;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getImages() {
        return images;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public String getSkillName() {
        return skillName;
    }

    public String getSkillTagId() {
        return skillTagId;
    }

    public String getSkillTagName() {
        return skillTagName;
    }

    public int getUnit() {
        return unit;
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

    public long getUserUpdateTime() {
        return userUpdateTime;
    }

    public String getVoice() {
        return voice;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }
}
