/*
 * Serializable model of an audio collection: its id, name, description, images, a list of
 * sub-collections and a list of audio items for the home view. SubList entries carry an id, a name
 * and a cover URL. AudioItemEntity reuses SubList for the categories an item belongs to. All state
 * is held in fields that are set and read directly.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class AudioCollectionEntity implements Serializable {

    private String categoryId;
    private String categoryName;
    private String desImageURL;
    private String categoryDes;
    private String bgImageURL;
    /**
     * Sub-collections of this collection, stored and returned by reference; null until set.
     */
    private List<SubList> subList;
    /**
     * Audio items kept in a separate list from the sub-collections, and also null until set.
     */
    private List<AudioItemEntity> homeList;

    public String getBgImageURL() {
        return bgImageURL;
    }

    public String getCategoryDes() {
        return categoryDes;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDesImageURL() {
        return desImageURL;
    }

    public List<AudioItemEntity> getHomeList() {
        return homeList;
    }

    public List<SubList> getSubList() {
        return subList;
    }

    public void setBgImageURL(String bgImageURL) {
        this.bgImageURL = bgImageURL;
    }

    public void setCategoryDes(String categoryDes) {
        this.categoryDes = categoryDes;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDesImageURL(String desImageURL) {
        this.desImageURL = desImageURL;
    }

    public void setHomeList(List<AudioItemEntity> homeList) {
        this.homeList = homeList;
    }

    public void setSubList(List<SubList> subList) {
        this.subList = subList;
    }

    /**
     * Minimal category reference (id, name, cover URL), also used as the element type of
     * AudioItemEntity.categorySimpleList.
     */
    public static class SubList implements Serializable {

        private String coverURL;
        private String id;
        private String name;

        public String getCoverURL() {
            return coverURL;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCoverURL(String coverURL) {
            this.coverURL = coverURL;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
