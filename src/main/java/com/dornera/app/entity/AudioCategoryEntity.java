/*
 * Plain holder for an audio category: an id, a name, a description image URL and the list of audio
 * items belonging to it.
 */
package com.dornera.app.entity;

import java.util.List;

public class AudioCategoryEntity {

    private String categoryId;
    private String categoryName;
    private String desImageURL;
    /**
     * Items of this category, returned by reference; null until setAudios is called.
     */
    private List<AudioItemEntity> audios;

    public List<AudioItemEntity> getAudios() {
        return audios;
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

    public void setAudios(List<AudioItemEntity> audios) {
        this.audios = audios;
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
}
