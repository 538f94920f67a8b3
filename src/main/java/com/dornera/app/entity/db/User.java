/*
 * Profile, balances and tokens of the logged-in user, as GreenDaoManager keeps it. GreenDaoManager
 * turns a whole User into JSON with Gson, stores it in one database row and reads it back the same
 * way, so every field here is saved and restored, whether or not it has accessors.
 * updateUser(UserEntity) overwrites the profile fields on the current User from the API.
 * updateUser(User) carries over token, imToken and userId when the new user has them empty. When
 * nobody is logged in, getUserDao hands out a fresh User, so its getters answer null or 0, and
 * isOfficial answers 0.
 */
package com.dornera.app.entity.db;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * age, sex, nickName, avatar and the other profile fields are overwritten as a group by
     * updateUser(UserEntity). It copies whatever UserEntity returns, even null or 0.
     */
    private int age;
    private String alipayAccount;
    private int applyStatus;
    private String avatar;
    private long bornTime;
    private String bubbleId;
    private int charmLevel;
    private String charmValue;
    private String city;
    /**
     * coin and goldBalance are doubles, while starCoin, starChen and starYuan are longs.
     * updateUser(UserEntity) sets none of them, so they keep whatever value the stored user
     * already had.
     */
    private double coin;
    private String countryId;
    private String familyId;
    private long fansCount;
    private long followCount;
    private double goldBalance;
    private String headwearAnimationId;
    /**
     * updateUser(User) carries imToken and token over from the current user when the incoming user
     * has them empty, so a profile-only update does not drop them.
     */
    private String imToken;
    private String intro;
    private int isAnchor;
    private int isAuth;
    /**
     * isOfficial starts at 0 rather than null, so a new User, including the empty one given when
     * nobody is logged in, unboxes it without a NullPointerException. Gson builds User through its
     * no-arg constructor, so JSON without this field also leaves 0. setIsOfficial can still store
     * null.
     */
    private Integer isOfficial = 0;
    private String liveCover;
    private String locationCity;
    private String nickName;
    /**
     * nobleExpireTime is only updated when the profile carries a UserNoble object; otherwise the
     * earlier value stays.
     */
    private long nobleExpireTime;
    private int nobleLevel;
    private String phone;
    private int sex;
    private long starChen;
    private long starCoin;
    private int starLevel;
    private long starValue;
    private long starYuan;
    /**
     * isLogin treats the user as logged in only while this token is non-empty.
     */
    private String token;
    /**
     * userId fills the user_id key column when the user is stored. updateUser(User) copies it from
     * the current user when the new one has none.
     */
    private String userId;
    private String userNo;
    private int vipLevel;
    private int wealthLevel;
    /**
     * wealthLevelShiny is boxed and starts null. updateUser(UserEntity) sets it to 1 when the
     * profile has no medal shiny status; otherwise it takes that status's wealthLevel, so a status
     * reporting 0 gives 0.
     */
    private Integer wealthLevelShiny;
    private long wealthValue;
    /**
     * xkToken has no setter; its value comes from deserialization, such as Gson reading the stored
     * JSON.
     */
    private String xkToken;

    public int getAge() {
        return age;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBornTime() {
        return bornTime;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public String getCity() {
        return city;
    }

    public double getCoin() {
        return coin;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getFamilyId() {
        return familyId;
    }

    public long getFansCount() {
        return fansCount;
    }

    public long getFollowCount() {
        return followCount;
    }

    public double getGoldBalance() {
        return goldBalance;
    }

    public String getHeadwearAnimationId() {
        return headwearAnimationId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsAnchor() {
        return isAnchor;
    }

    public Integer getIsOfficial() {
        return isOfficial;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public String getNickName() {
        return nickName;
    }

    public long getNobleExpireTime() {
        return nobleExpireTime;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public String getPhone() {
        return phone;
    }

    public int getSex() {
        return sex;
    }

    public long getStarChen() {
        return starChen;
    }

    public long getStarCoin() {
        return starCoin;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public long getStarValue() {
        return starValue;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNo() {
        return userNo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public Integer getWealthLevelShiny() {
        return wealthLevelShiny;
    }

    public long getWealthValue() {
        return wealthValue;
    }

    public String getXkToken() {
        return xkToken;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBornTime(long bornTime) {
        this.bornTime = bornTime;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setCharmValue(String charmValue) {
        this.charmValue = charmValue;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFansCount(long fansCount) {
        this.fansCount = fansCount;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setGoldBalance(double goldBalance) {
        this.goldBalance = goldBalance;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsAnchor(int isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setIsOfficial(Integer isOfficial) {
        this.isOfficial = isOfficial;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNobleExpireTime(long nobleExpireTime) {
        this.nobleExpireTime = nobleExpireTime;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStarChen(long starChen) {
        this.starChen = starChen;
    }

    public void setStarCoin(long starCoin) {
        this.starCoin = starCoin;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public void setStarValue(long starValue) {
        this.starValue = starValue;
    }

    public void setStarYuan(long starYuan) {
        this.starYuan = starYuan;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthLevelShiny(Integer wealthLevelShiny) {
        this.wealthLevelShiny = wealthLevelShiny;
    }

    public void setWealthValue(long wealthValue) {
        this.wealthValue = wealthValue;
    }
}
