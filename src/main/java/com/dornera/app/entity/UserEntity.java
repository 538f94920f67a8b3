/*
 * Full user profile: identity fields (id, number, name, avatar, phone, sign, age, sex) and status
 * codes stored as ints, such as isAnchor, isAuth, isOnline and isFollower. It also holds charm,
 * wealth and star levels with their values, fan and follow counts, and family fields. Linked
 * objects cover medal, headwear, city, couple, room, nice number and noble data. Only isFollower
 * has a setter, so follow state is the one field changed in place. The nested static classes group
 * the city, couple, room, nice number and noble data, each with getters only.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Serializable {

    /**
     * List of medal image strings; the getter hands back the same list object, so a caller's
     * changes to it show in this entity.
     */
    private List<String> activitiesMedalImgArr;
    private int applyStatus;
    private String cardAnimationId;
    private int charmLevel;
    /**
     * charmValue is text while charmLevel is an int; no method here keeps the two in step.
     */
    private String charmValue;
    private UserEntity.CityInfo cityInfo;
    private String countryName;
    private UserEntity.CoupleUserInfo coupleUserInfoVO;
    private String familyId;
    private String familyLogo;
    private String familyName;
    private String familyNo;
    /**
     * Fan and follow counts are longs, so counts above the int range still fit.
     */
    private long fansCount;
    private long followCount;
    private GiftAnimationEntity headwear;
    /**
     * intervieweeCount and visitCount are doubles, unlike the long fan and follow counts.
     */
    private double intervieweeCount;
    private String intimacyValue;
    /**
     * The is-prefixed fields hold int codes, not booleans; this class gives their values no fixed
     * meaning.
     */
    private int isAnchor;
    private int isAuth;
    private int isBankcardBind;
    private int isFollower;
    private int isOfficial;
    private int isOnline;
    private int isPhoneBind;
    private String liveCover;
    private String locationCity;
    private MedalEntity medal;
    private MedalShinyStatus medalShinyStatus;
    /**
     * niceNo is held here as a String and again inside UserNiceNo with a level and bind expiry;
     * the two are separate fields, and nothing here syncs them.
     */
    private String niceNo;
    /**
     * nobleLevel sits on the outer class, while UserNoble holds only the expiry time.
     */
    private int nobleLevel;
    private String presidentName;
    private UserEntity.RtcRoom rtcRoom;
    private int starLevel;
    private long starValue;
    private int userAge;
    private String userAvatar;
    private String userId;
    private String userName;
    private UserEntity.UserNiceNo userNiceNo;
    private String userNo;
    private UserEntity.UserNoble userNoble;
    /**
     * Phone number is kept as text, next to its own isPhoneBind code.
     */
    private String userPhone;
    private int userSex;
    private String userSign;
    private double visitCount;
    private int wealthLevel;
    /**
     * wealthValue and starValue are longs beside int levels; no level is derived from its value in
     * this class.
     */
    private long wealthValue;

    public List<String> getActivitiesMedalImgArr() {
        return activitiesMedalImgArr;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getCardAnimationId() {
        return cardAnimationId;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public String getCharmValue() {
        return charmValue;
    }

    public UserEntity.CityInfo getCityInfo() {
        return cityInfo;
    }

    public String getCountryName() {
        return countryName;
    }

    public UserEntity.CoupleUserInfo getCoupleUserInfoVO() {
        return coupleUserInfoVO;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyLogo() {
        return familyLogo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNo() {
        return familyNo;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public GiftAnimationEntity getHeadwear() {
        return headwear;
    }

    public double getIntervieweeCount() {
        return intervieweeCount;
    }

    public String getIntimacyValue() {
        return intimacyValue;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsBankcardBind() {
        return isBankcardBind;
    }

    public int getIsFollower() {
        return isFollower;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getIsPhoneBind() {
        return isPhoneBind;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public MedalEntity getMedal() {
        return medal;
    }

    public MedalShinyStatus getMedalShinyStatus() {
        return medalShinyStatus;
    }

    public String getNiceNo() {
        return niceNo;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getPresidentName() {
        return presidentName;
    }

    public UserEntity.RtcRoom getRtcRoom() {
        return rtcRoom;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public long getStarValue() {
        return starValue;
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

    public UserEntity.UserNiceNo getUserNiceNo() {
        return userNiceNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public UserEntity.UserNoble getUserNoble() {
        return userNoble;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getUserSign() {
        return userSign;
    }

    public double getVisitCount() {
        return visitCount;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public long getWealthValue() {
        return wealthValue;
    }

    /**
     * The only setter on this class; it lets the follow state change without replacing the profile
     * object.
     */
    public void setIsFollower(int isFollower) {
        this.isFollower = isFollower;
    }

    /**
     * Wraps the area city name; it is separate from locationCity and countryName on the outer
     * class.
     */
    public static class CityInfo implements Serializable {
        private String areaCity;

        public String getAreaCity() {
            return areaCity;
        }
    }

    /**
     * Partner's id and avatar plus an int marry-sender code.
     */
    public static class CoupleUserInfo implements Serializable {
        private String coupleUserAvatar;
        private String coupleUserId;
        private int isMarrySender;

        public String getCoupleUserAvatar() {
            return coupleUserAvatar;
        }

        public String getCoupleUserId() {
            return coupleUserId;
        }

        public int getIsMarrySender() {
            return isMarrySender;
        }
    }

    /**
     * Linked room data: id, name, cover and border, all Strings.
     */
    public static class RtcRoom implements Serializable {
        private String roomBorder;
        private String roomCover;
        private String roomId;
        private String roomName;

        public String getRoomBorder() {
            return roomBorder;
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
    }

    /**
     * Nice number with its int level and a bind expiry as a long value.
     */
    public static class UserNiceNo implements Serializable {
        private long bindExpireTime;
        private int niceLevel;
        private String niceNo;

        public long getBindExpireTime() {
            return bindExpireTime;
        }

        public int getNiceLevel() {
            return niceLevel;
        }

        public String getNiceNo() {
            return niceNo;
        }
    }

    /**
     * Holds only the noble expiry time as a long.
     */
    public static class UserNoble implements Serializable {
        private long expireTime;

        public long getExpireTime() {
            return expireTime;
        }
    }
}
