/*
 * Profile of the user in a seat: identity, avatar, sex, roles, noble and wealth levels, honor
 * medal, headwear and sound animation ids, contribution and duration text. Most fields are
 * read-only; add, remove and _inSeat are the only ones with setters, and _inSeat has no getter.
 * headwear and medalShinyStatus hold GiftAnimationEntity and MedalShinyStatus objects.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SeatUserEntity implements Serializable {

    private boolean _inSeat;
    /**
     * add and remove are independent flags; nothing here stops both being true.
     */
    private boolean add;
    private String channelName;
    private String contributionValue;
    private String duration;
    /**
     * Null unless supplied; the class never creates it.
     */
    private GiftAnimationEntity headwear;
    private String headwearAnimationId;
    private boolean hideHonorMedal;
    private int honorMedalLevel;
    private MedalShinyStatus medalShinyStatus;
    /**
     * No getter, so this class exposes noble level and icon but not the expiry.
     */
    private long nobleExpireTime;
    private String nobleIcon;
    private int nobleLevel;
    private String profileString;
    private boolean remove;
    /**
     * roomRole and userRole are separate ints that default to 0 when unset.
     */
    private int roomRole;
    /**
     * seatNo and userSex are boxed, so getSeatNo and getUserSex may return null; unboxing that
     * null, as in an int comparison, throws NullPointerException.
     */
    private Integer seatNo;
    private String soundAnimationId;
    private String userAvatar;
    private String userId;
    private String userName;
    private String userNo;
    private int userRole;
    private Integer userSex;
    private int wealthLevel;

    public String getChannelName() {
        return channelName;
    }

    public String getContributionValue() {
        return contributionValue;
    }

    public String getDuration() {
        return duration;
    }

    public GiftAnimationEntity getHeadwear() {
        return headwear;
    }

    public String getHeadwearAnimationId() {
        return headwearAnimationId;
    }

    public int getHonorMedalLevel() {
        return honorMedalLevel;
    }

    public MedalShinyStatus getMedalShinyStatus() {
        return medalShinyStatus;
    }

    public String getNobleIcon() {
        return nobleIcon;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getProfileString() {
        return profileString;
    }

    public int getRoomRole() {
        return roomRole;
    }

    public Integer getSeatNo() {
        return seatNo;
    }

    public String getSoundAnimationId() {
        return soundAnimationId;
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

    public String getUserNo() {
        return userNo;
    }

    public int getUserRole() {
        return userRole;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isHideHonorMedal() {
        return hideHonorMedal;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void set_inSeat(boolean _inSeat) {
        this._inSeat = _inSeat;
    }
}
