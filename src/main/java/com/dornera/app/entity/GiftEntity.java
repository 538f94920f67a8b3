/*
 * Holds one gift's received data together with client-side state: the underscore fields and
 * localGiftType. JSON mapping goes through Gson, whose annotation lets the icon arrive under
 * either giftIcon or iconUrl. The object can travel as a Java Serializable or as an Android
 * Parcelable. For the Parcelable path, writeToParcel produces a positional stream that the Parcel
 * constructor and readFromParcel consume in the same sequence and with the same types, because a
 * Parcel carries no field names. Selection and send count therefore survive a parcel round trip
 * along with the gift's own data.
 */
package com.dornera.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Fields fall into two groups: descriptive gift data, and local state (_checked, _quantity,
 * _senderUserName, _tagImage, localGiftType). The local state starts at defaults, except
 * _quantity, which begins at 1 rather than 0.
 */
public class GiftEntity implements Serializable, Parcelable {

    /**
     * Android looks up this static field by name when it rebuilds a GiftEntity from a Parcel, so
     * it must stay public, static, final and named CREATOR.
     */
    public static final Creator<GiftEntity> CREATOR = new Creator<GiftEntity>() {
        @Override
        public GiftEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads fields back in writeToParcel's
            // order.
            return new GiftEntity(in);
        }

        @Override
        public GiftEntity[] newArray(int size) {
            // Returns an array with size slots, all null, for the Parcel machinery to fill when
            // unpacking an array of gifts.
            return new GiftEntity[size];
        }
    };

    /** 礼物id */
    private String giftId;
    /** 礼物子分类 */
    private int giftType;
    /** 礼物大类 */
    private int giftCategory;
    /** 礼物名称 */
    private String giftName;
    /** 礼物图标 */
    @SerializedName(value = "giftIcon", alternate = "iconUrl")
    private String giftIcon;
    /** 礼物支付类型 */
    private int giftPriceType;
    /** 价格 */
    private long giftPrice;
    /** 是否有动画 */
    private int isAnimate;
    /** 动画资源ID */
    private String animationId;
    /** 标签ID */
    private String tagId;
    /** 奖池金额 */
    private long winAmount;
    /** 最大返奖倍数 */
    private int winMultipleMax;
    /** 礼物总量 */
    private long quantity;
    /** 礼物数量选项 */
    private String gitQuantityOptions;
    /** 礼物数量动画 */
    private String quantityAnimations;
    /** 礼物标价类型名称 */
    private String giftPriceTypeName;
    /** rtc分数 */
    private long rtcScore;
    /** 财富等级限制 */
    private int wealthLevelLimit;
    /** 贵族等级限制 */
    private int nobleLevelLimit;
    /** 礼物等级 */
    private int giftLevel;
    /** 礼物价值 */
    private long giftValue;
    /** 是否为贴纸礼物 */
    private int isSticker;
    /** 贴纸名称 */
    private String stickerName;
    /** 贴纸时长 */
    private long stickerDuration;
    /** 礼物列表的显示类型 */
    private int giftListVisible;
    /** 礼物来源类型 */
    private int sourceType;
    /** 冠名用户ID */
    private String namingUserId;
    /** 冠名用户昵称 */
    private String namingUserName;
    /** 是否为本周之星 */
    private boolean weekStar;
    /** 上周是否为之星 */
    private boolean lastWeekStar;
    /** 备注 */
    private String remark;

    /** 当前步骤 */
    private int nowStep;
    /** 限制数量 */
    private int limitNum;
    /** 获胜者头像 */
    private String winnerAvatar;
    /** 获胜者昵称 */
    private String winnerName;
    /** 获胜者ID */
    private String winnerId;

    /** 礼物的选中状态 */
    private boolean _checked;
    /** 礼物的发送数量 */
    private int _quantity = 1;
    /** 赠送者昵称 */
    private String _senderUserName;
    /** 本地自定义礼物类型 */
    private int localGiftType;
    /** 本地标签图片 */
    private String _tagImage;
    public String getAnimationId() {
        return animationId;
    }

    public int getGiftCategory() {
        return giftCategory;
    }

    /**
     * Whichever JSON key Gson found, giftIcon or iconUrl, ends up here; if both appear, the one
     * read last wins.
     */
    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getGiftLevel() {
        return giftLevel;
    }

    public int getGiftListVisible() {
        return giftListVisible;
    }

    public String getGiftName() {
        return giftName;
    }

    /**
     * giftPrice is a long; giftPriceType and giftPriceTypeName are separate fields and are not
     * derived from it.
     */
    public long getGiftPrice() {
        return giftPrice;
    }

    public int getGiftPriceType() {
        return giftPriceType;
    }

    public String getGiftPriceTypeName() {
        return giftPriceTypeName;
    }

    public int getGiftType() {
        return giftType;
    }

    public long getGiftValue() {
        return giftValue;
    }

    public String getGitQuantityOptions() {
        return gitQuantityOptions;
    }

    /**
     * isAnimate is an int flag, not a boolean, so it is parcelled with writeInt rather than as a
     * byte.
     */
    public int getIsAnimate() {
        return isAnimate;
    }

    /**
     * Like isAnimate, isSticker is an int and is returned unchanged.
     */
    public int getIsSticker() {
        return isSticker;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getLocalGiftType() {
        return localGiftType;
    }

    public String getNamingUserId() {
        return namingUserId;
    }

    public String getNamingUserName() {
        return namingUserName;
    }

    public int getNobleLevelLimit() {
        return nobleLevelLimit;
    }

    public int getNowStep() {
        return nowStep;
    }

    /**
     * Returns the long quantity field received with the gift, not the int send count held in
     * _quantity.
     */
    public long getQuantity() {
        return quantity;
    }

    public String getQuantityAnimations() {
        return quantityAnimations;
    }

    public String getRemark() {
        return remark;
    }

    public long getRtcScore() {
        return rtcScore;
    }

    public int getSourceType() {
        return sourceType;
    }

    public long getStickerDuration() {
        return stickerDuration;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getTagId() {
        return tagId;
    }

    public int getWealthLevelLimit() {
        return wealthLevelLimit;
    }

    public long getWinAmount() {
        return winAmount;
    }

    public int getWinMultipleMax() {
        return winMultipleMax;
    }

    public String getWinnerAvatar() {
        return winnerAvatar;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public String getWinnerName() {
        return winnerName;
    }

    /**
     * Client-side send count. It starts at 1 for any new instance and is replaced by the parcelled
     * value when the object is rebuilt from a Parcel.
     */
    public int get_quantity() {
        return _quantity;
    }

    public String get_senderUserName() {
        return _senderUserName;
    }

    public String get_tagImage() {
        return _tagImage;
    }

    public boolean isLastWeekStar() {
        return lastWeekStar;
    }

    public boolean isWeekStar() {
        return weekStar;
    }

    /**
     * Local selection state; it defaults to false and is parcelled, so a copy keeps the selection.
     */
    public boolean is_checked() {
        return _checked;
    }

    public void setAnimationId(String animationId) {
        this.animationId = animationId;
    }

    public void setGiftCategory(int giftCategory) {
        this.giftCategory = giftCategory;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftLevel(int giftLevel) {
        this.giftLevel = giftLevel;
    }

    public void setGiftListVisible(int giftListVisible) {
        this.giftListVisible = giftListVisible;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPrice(long giftPrice) {
        this.giftPrice = giftPrice;
    }

    public void setGiftPriceType(int giftPriceType) {
        this.giftPriceType = giftPriceType;
    }

    public void setGiftPriceTypeName(String giftPriceTypeName) {
        this.giftPriceTypeName = giftPriceTypeName;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void setGiftValue(long giftValue) {
        this.giftValue = giftValue;
    }

    public void setGitQuantityOptions(String gitQuantityOptions) {
        this.gitQuantityOptions = gitQuantityOptions;
    }

    public void setIsAnimate(int isAnimate) {
        this.isAnimate = isAnimate;
    }

    public void setIsSticker(int isSticker) {
        this.isSticker = isSticker;
    }

    public void setLastWeekStar(boolean lastWeekStar) {
        this.lastWeekStar = lastWeekStar;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setLocalGiftType(int localGiftType) {
        this.localGiftType = localGiftType;
    }

    public void setNamingUserId(String namingUserId) {
        this.namingUserId = namingUserId;
    }

    public void setNamingUserName(String namingUserName) {
        this.namingUserName = namingUserName;
    }

    public void setNobleLevelLimit(int nobleLevelLimit) {
        this.nobleLevelLimit = nobleLevelLimit;
    }

    public void setNowStep(int nowStep) {
        this.nowStep = nowStep;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public void setQuantityAnimations(String quantityAnimations) {
        this.quantityAnimations = quantityAnimations;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRtcScore(long rtcScore) {
        this.rtcScore = rtcScore;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStickerDuration(long stickerDuration) {
        this.stickerDuration = stickerDuration;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setWealthLevelLimit(int wealthLevelLimit) {
        this.wealthLevelLimit = wealthLevelLimit;
    }

    public void setWeekStar(boolean weekStar) {
        this.weekStar = weekStar;
    }

    public void setWinAmount(long winAmount) {
        this.winAmount = winAmount;
    }

    public void setWinMultipleMax(int winMultipleMax) {
        this.winMultipleMax = winMultipleMax;
    }

    public void setWinnerAvatar(String winnerAvatar) {
        this.winnerAvatar = winnerAvatar;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }

    public void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    public void set_checked(boolean _checked) {
        this._checked = _checked;
    }

    /**
     * Stores the count as given, with no range check, so zero or negative values are kept.
     */
    public void set_quantity(int _quantity) {
        this._quantity = _quantity;
    }

    public void set_senderUserName(String _senderUserName) {
        this._senderUserName = _senderUserName;
    }

    public void set_tagImage(String _tagImage) {
        this._tagImage = _tagImage;
    }

    /**
     * Leaves every field at its default (null, 0, false) except _quantity, which its initializer
     * sets to 1. Gson uses this constructor when one is present, so a JSON object without
     * _quantity still yields 1.
     */
    public GiftEntity() {
    }

    /**
     * Creates an entry that carries only localGiftType, with gift data empty and _quantity at 1.
     */
    public GiftEntity(int localGiftType) {
        this.localGiftType = localGiftType;
    }

    /**
     * Reads values back in exactly the order and with the types writeToParcel wrote them. Reading
     * one field out of turn or with the wrong type misaligns every later value or fails.
     * _quantity's initializer runs first, then the parcelled value replaces it.
     */
    public GiftEntity(Parcel in) {
        giftId = in.readString();
        giftType = in.readInt();
        giftCategory = in.readInt();
        giftName = in.readString();
        giftIcon = in.readString();
        giftPriceType = in.readInt();
        giftPrice = in.readLong();
        isAnimate = in.readInt();
        animationId = in.readString();
        tagId = in.readString();
        winAmount = in.readLong();
        winMultipleMax = in.readInt();
        quantity = in.readLong();
        gitQuantityOptions = in.readString();
        quantityAnimations = in.readString();
        giftPriceTypeName = in.readString();
        rtcScore = in.readLong();
        wealthLevelLimit = in.readInt();
        nobleLevelLimit = in.readInt();
        giftLevel = in.readInt();
        giftValue = in.readLong();
        isSticker = in.readInt();
        stickerName = in.readString();
        stickerDuration = in.readLong();
        giftListVisible = in.readInt();
        sourceType = in.readInt();
        namingUserId = in.readString();
        namingUserName = in.readString();
        // Booleans travel as single bytes, and any nonzero byte reads as true. So weekStar written
        // as 1 comes back true, and 0 comes back false.
        weekStar = in.readByte() != 0;
        lastWeekStar = in.readByte() != 0;
        _checked = in.readByte() != 0;
        _quantity = in.readInt();
        _senderUserName = in.readString();
        localGiftType = in.readInt();
        _tagImage = in.readString();

        // The winner fields, limitNum, winnerId and nowStep come after the local fields, in the
        // same positions as in writeToParcel. A field added anywhere must be added at the same
        // position in all three methods.
        winnerAvatar = in.readString();
        winnerName = in.readString();
        limitNum = in.readInt();

        winnerId = in.readString();
        nowStep = in.readInt();
    }

    /**
     * Returns 0 because the parcel holds only strings, ints, longs and bytes, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel, using the same sequence as the Parcel
     * constructor. The two bodies are duplicates, so a change to one must be copied to the other.
     */
    public void readFromParcel(Parcel in) {
        giftId = in.readString();
        giftType = in.readInt();
        giftCategory = in.readInt();
        giftName = in.readString();
        giftIcon = in.readString();
        giftPriceType = in.readInt();
        giftPrice = in.readLong();
        isAnimate = in.readInt();
        animationId = in.readString();
        tagId = in.readString();
        winAmount = in.readLong();
        winMultipleMax = in.readInt();
        quantity = in.readLong();
        gitQuantityOptions = in.readString();
        quantityAnimations = in.readString();
        giftPriceTypeName = in.readString();
        rtcScore = in.readLong();
        wealthLevelLimit = in.readInt();
        nobleLevelLimit = in.readInt();
        giftLevel = in.readInt();
        giftValue = in.readLong();
        isSticker = in.readInt();
        stickerName = in.readString();
        stickerDuration = in.readLong();
        giftListVisible = in.readInt();
        sourceType = in.readInt();
        namingUserId = in.readString();
        namingUserName = in.readString();
        weekStar = in.readByte() != 0;
        lastWeekStar = in.readByte() != 0;
        _checked = in.readByte() != 0;
        _quantity = in.readInt();
        _senderUserName = in.readString();
        localGiftType = in.readInt();
        _tagImage = in.readString();

        winnerAvatar = in.readString();
        winnerName = in.readString();
        limitNum = in.readInt();

        winnerId = in.readString();
        nowStep = in.readInt();
    }

    /**
     * Writes the fields in the fixed order the readers expect; flags is not consulted. Null
     * strings are allowed, since Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftId);
        dest.writeInt(giftType);
        dest.writeInt(giftCategory);
        dest.writeString(giftName);
        dest.writeString(giftIcon);
        dest.writeInt(giftPriceType);
        dest.writeLong(giftPrice);
        dest.writeInt(isAnimate);
        dest.writeString(animationId);
        dest.writeString(tagId);
        // winAmount and quantity are longs and go through writeLong; writing either as an int
        // would leave the readers out of step.
        dest.writeLong(winAmount);
        dest.writeInt(winMultipleMax);
        dest.writeLong(quantity);
        dest.writeString(gitQuantityOptions);
        dest.writeString(quantityAnimations);
        dest.writeString(giftPriceTypeName);
        dest.writeLong(rtcScore);
        dest.writeInt(wealthLevelLimit);
        dest.writeInt(nobleLevelLimit);
        dest.writeInt(giftLevel);
        dest.writeLong(giftValue);
        dest.writeInt(isSticker);
        dest.writeString(stickerName);
        dest.writeLong(stickerDuration);
        dest.writeInt(giftListVisible);
        dest.writeInt(sourceType);
        dest.writeString(namingUserId);
        dest.writeString(namingUserName);
        // Each boolean becomes one byte, 1 for true and 0 for false, matching the readByte() != 0
        // checks.
        dest.writeByte((byte) (weekStar ? 1 : 0));
        dest.writeByte((byte) (lastWeekStar ? 1 : 0));
        dest.writeByte((byte) (_checked ? 1 : 0));
        // The local send count and selection go into the parcel too, so a receiver sees the same
        // count that was set before parcelling.
        dest.writeInt(_quantity);
        dest.writeString(_senderUserName);
        dest.writeInt(localGiftType);
        dest.writeString(_tagImage);
        dest.writeString(winnerAvatar);
        dest.writeString(winnerName);
        dest.writeInt(limitNum);

        // winnerId and nowStep close the stream; the readers stop after nowStep, so anything
        // written later would be left unread.
        dest.writeString(winnerId);
        dest.writeInt(nowStep);
    }
}
