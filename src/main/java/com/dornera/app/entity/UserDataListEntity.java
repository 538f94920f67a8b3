/*
 * Models one group of profile data: its icon, key, name, score and weight, a qa flag, and a list
 * of ChildItemsBean rows. It also carries transient extras that Java serialization skips: a
 * FamilyBean, photo albums, a ScoreInfoBean and a viewType. ChildItemsBean implements the recycler
 * library's MultiItemEntity, so a multi-type adapter picks each row's layout from its itemType.
 * The nested beans only hold values and compute nothing.
 */
package com.dornera.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization reaches through childItems, so writing a group also writes each ChildItemsBean,
 * and that nested class implements Serializable too. Any non-serializable element would make
 * writeObject throw NotSerializableException.
 */
public class UserDataListEntity implements Serializable {

    /**
     * childItems	ChildItems[]	child information items
     * groupIcon	String	group information icon
     * groupKey	String	group information key
     * groupName	String	group information name
     * groupScore	int	group information score
     * qa	boolean	qa
     * weight	int	weight
     */
    private List<ChildItemsBean> childItems;
    /**
     * Because this field is transient, Java serialization skips it, and a deserialized copy has
     * familyBean null even if it was set before writing.
     */
    private transient FamilyBean familyBean;
    private String groupIcon;
    private String groupKey;
    private String groupName;
    private int groupScore;
    /**
     * Also transient, so photoAlbums comes back null after a serialization round trip, and
     * FeedAlbumEntity need not be serializable for this class to serialize.
     */
    private transient List<FeedAlbumEntity> photoAlbums;
    private boolean qa;
    /**
     * Transient like familyBean, so scoreInfo is null after deserialization. On a restored object,
     * a caller of getScoreInfo().getScore() must check for null first.
     */
    private transient ScoreInfoBean scoreInfo;
    /**
     * A transient int, so a value of 3 set before writing reads back as 0 after deserialization.
     * Code that picks a layout by viewType sees the default type on a restored object.
     */
    private transient int viewType;
    private int weight;

    public List<ChildItemsBean> getChildItems() {
        return childItems;
    }

    public FamilyBean getFamilyBean() {
        return familyBean;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupScore() {
        return groupScore;
    }

    public List<FeedAlbumEntity> getPhotoAlbums() {
        return photoAlbums;
    }

    public ScoreInfoBean getScoreInfo() {
        return scoreInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isQa() {
        return qa;
    }

    public void setChildItems(List<ChildItemsBean> childItems) {
        this.childItems = childItems;
    }

    public void setFamilyBean(FamilyBean familyBean) {
        this.familyBean = familyBean;
    }

    public void setGroupIcon(String groupIcon) {
        this.groupIcon = groupIcon;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupScore(int groupScore) {
        this.groupScore = groupScore;
    }

    public void setPhotoAlbums(List<FeedAlbumEntity> photoAlbums) {
        this.photoAlbums = photoAlbums;
    }

    public void setQa(boolean qa) {
        this.qa = qa;
    }

    public void setScoreInfo(ScoreInfoBean scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * One row of a group. MultiItemEntity requires getItemType, which the library's multi-item
     * adapter calls for each position to choose a layout. Here it returns itemType unchanged, so a
     * row with itemType 2 gets the layout registered for 2.
     */
    public static class ChildItemsBean implements Serializable, MultiItemEntity {
        /**
         *  itemIcon	String	itemIcon
         * itemKey	String	itemKey
         * itemName	String	itemName
         * itemOptions	String	itemOptions
         * itemType	int	item type
         * itemValue	String	itemValue
         * tagColor	String	tagColor
         * textColor	String	textColor
         * weight	int	weight
         */

        private String itemIcon;
        private String itemKey;
        private String itemName;
        private String itemOptions;
        private int itemType;
        private String itemValue;
        private String tagColor;
        private String textColor;
        private int weight;
        /**
         * questionId sits beside the item fields with its own getter and setter, and nothing here
         * ties it to itemKey.
         */
        private String questionId;

        public String getItemIcon() {
            return itemIcon;
        }

        public String getItemKey() {
            return itemKey;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemOptions() {
            return itemOptions;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getItemValue() {
            return itemValue;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getTagColor() {
            return tagColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public int getWeight() {
            return weight;
        }

        public void setItemIcon(String itemIcon) {
            this.itemIcon = itemIcon;
        }

        public void setItemKey(String itemKey) {
            this.itemKey = itemKey;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setItemOptions(String itemOptions) {
            this.itemOptions = itemOptions;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setItemValue(String itemValue) {
            this.itemValue = itemValue;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * Reached only through the transient familyBean field, so it is never written when a
     * UserDataListEntity is serialized, even though it is Serializable itself.
     */
    public static class FamilyBean implements Serializable {

        private String familyId;
        private String familyLogo;
        private String familyName;
        private String familyNo;
        private String presidentName;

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

        public String getPresidentName() {
            return presidentName;
        }

        public void setFamilyId(String familyId) {
            this.familyId = familyId;
        }

        public void setFamilyLogo(String familyLogo) {
            this.familyLogo = familyLogo;
        }

        public void setFamilyName(String familyName) {
            this.familyName = familyName;
        }

        public void setFamilyNo(String familyNo) {
            this.familyNo = familyNo;
        }

        public void setPresidentName(String presidentName) {
            this.presidentName = presidentName;
        }
    }

    /**
     * A one-field holder for an int score, reached through the transient scoreInfo field. It is
     * separate from the group's groupScore and from UserDataEntity's score, and each is set on its
     * own.
     */
    public static class ScoreInfoBean implements Serializable {
        private int score;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
