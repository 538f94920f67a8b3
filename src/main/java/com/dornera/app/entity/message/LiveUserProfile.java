/*
 * Describes a chat user's profile: ids, name, avatar, levels, medals, badges and a packed
 * profileString. Most members are plain accessors. setProfileString also unpacks fixed-width digit
 * fields from that string into wealthLevel, nobleLevel, guardLevel, vipLevel, fansLevel, isNovice,
 * niceNoLevel and niceNo, overwriting whatever those held. The order of calls therefore matters:
 * setProfileString can replace a level set before it, and a level set after it wins.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.MedalShinyStatus;
import com.dornera.app.entity.Welcome;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape. For
 * serialization to succeed, its Welcome and MedalShinyStatus members must be Serializable too.
 */
public class LiveUserProfile implements Serializable {

    private List<String> activitiesMedalIdArr;
    private String bubbleId;
    private int fansLevel;
    private String fontColor;
    private int guardLevel;

    private String headWearAnimationId;//头饰 SVGA下载路径

    /**
     * An int read from one digit of profileString, so it can hold any value from 0 to 9, not only
     * 0 or 1.
     */
    private int isNovice;//是否新手
    /**
     * Named mWelcome, but its accessors are getWelcome and setWelcome.
     */
    private Welcome mWelcome;
    private String medalId;//勋章 ID
    private MedalShinyStatus medalShinyStatus;// 动态点亮勋章需要
    /**
     * setProfileString also fills niceNo and niceNoLevel when the string is long enough.
     */
    private long niceNo;

    private int niceNoLevel;

    private String nobleIcon;
    private int nobleLevel;
    private String profileString;
    private String userAvatar;
    private String userId;
    private String userName;
    private String userNo;
    private int userRole;
    private int vipLevel;
    /**
     * Starts at 1, not 0. Only setWealthLevel or a profileString of 10 or more characters changes
     * it.
     */
    private int wealthLevel = 1;

    public List<String> getActivitiesMedalIdArr() {
        return activitiesMedalIdArr;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public int getFansLevel() {
        return fansLevel;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public String getHeadWearAnimationId() {
        return headWearAnimationId;
    }

    public int getIsNovice() {
        return isNovice;
    }

    public String getMedalId() {
        return medalId;
    }

    public MedalShinyStatus getMedalShinyStatus() {
        return medalShinyStatus;
    }

    public long getNiceNo() {
        return niceNo;
    }

    public int getNiceNoLevel() {
        return niceNoLevel;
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

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public Welcome getWelcome() {
        return mWelcome;
    }

    public void setActivitiesMedalIdArr(List<String> activitiesMedalIdArr) {
        this.activitiesMedalIdArr = activitiesMedalIdArr;
    }

    public void setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setFansLevel(int fansLevel) {
        this.fansLevel = fansLevel;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setHeadWearAnimationId(String headWearAnimationId) {
        this.headWearAnimationId = headWearAnimationId;
    }

    public void setIsNovice(int isNovice) {
        this.isNovice = isNovice;
    }

    public void setMedalId(String medalId) {
        this.medalId = medalId;
    }

    public void setMedalShinyStatus(MedalShinyStatus medalShinyStatus) {
        this.medalShinyStatus = medalShinyStatus;
    }

    public void setNiceNo(long niceNo) {
        this.niceNo = niceNo;
    }

    public void setNiceNoLevel(int niceNoLevel) {
        this.niceNoLevel = niceNoLevel;
    }

    public void setNobleIcon(String nobleIcon) {
        this.nobleIcon = nobleIcon;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * The raw string is stored before parsing. For 10 or more characters it reads chars 0-2 as
     * wealthLevel, 3 as nobleLevel, 4 as guardLevel, 5 as vipLevel, 6-7 as fansLevel, 8 as
     * isNovice and 9 as niceNoLevel. For 20 or more it also reads chars 10-19 as niceNo. For
     * example, "0052101011" gives wealth 5, noble 2, guard 1, vip 0, fans 10, novice 1 and
     * niceNoLevel 1, and leaves niceNo untouched. A null string or one under 10 characters changes
     * no level. A non-digit slot throws NumberFormatException, and fields parsed before it stay
     * updated.
     */
    public void setProfileString(String profileString) {
        this.profileString = profileString;
        if (profileString != null) {
            // 版本兼容
            if (profileString.length() > 9) {
                this.wealthLevel = Integer.valueOf(profileString.substring(0, 3));
                this.nobleLevel = Integer.valueOf(profileString.substring(3, 4));
                this.guardLevel = Integer.valueOf(profileString.substring(4, 5));
                this.vipLevel = Integer.valueOf(profileString.substring(5, 6));
                this.fansLevel = Integer.valueOf(profileString.substring(6, 8));
                this.isNovice = Integer.valueOf(profileString.substring(8, 9));
            }
            if (profileString.length() > 19) {
                // Ten digits always fit in a long. Characters past index 19 are ignored.
                this.niceNo = Long.valueOf(profileString.substring(10, 20));
            }
            if (profileString.length() >= 10) {
                this.niceNoLevel = Integer.valueOf(profileString.substring(9, 10));
            }
        }
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWelcome(Welcome mWelcome) {
        this.mWelcome = mWelcome;
    }
}
