/*
 * Row model for a sectioned list that mixes header rows, single-audio rows and one banner-strip
 * row. Each constructor fills one of these roles and leaves the rest null or false. getItemType
 * picks the banner view type whenever the banner list has any elements, and otherwise falls back
 * to the section handling of JSectionEntity. isHeader reports the value passed to the boolean
 * constructor, and it is false for the other two.
 */
package com.dornera.app.entity;

import com.chad.library.adapter.base.entity.JSectionEntity;

import java.util.List;

public class AudioCategorySectionEntity extends JSectionEntity {

    /**
     * View type returned for banner rows; it must not clash with any other view type used in the
     * same adapter.
     */
    public static final int HOME_RECOMMEND_BANNERS_VIEW_TYPE = 213;

    private boolean isHeader;
    private AudioCategoryEntity audioCategoryEntity;
    private AudioItemEntity audioItemEntity;
    private List<BannerEntity> homeRecommendBanners;

    public AudioCategorySectionEntity(boolean isHeader) {
        this.isHeader = isHeader;
    }

    public AudioCategorySectionEntity(AudioItemEntity audioItemEntity) {
        this.audioItemEntity = audioItemEntity;
    }

    public AudioCategorySectionEntity(List<BannerEntity> homeRecommendBanners) {
        this.homeRecommendBanners = homeRecommendBanners;
    }

    public AudioCategoryEntity getAudioCategoryEntity() {
        return audioCategoryEntity;
    }

    public AudioItemEntity getAudioItemEntity() {
        return audioItemEntity;
    }

    public List<BannerEntity> getHomeRecommendBanners() {
        return homeRecommendBanners;
    }

    @Override
    public int getItemType() {
        // Banners take priority: a non-empty banner list yields 213 even if the row also holds an
        // audio item or a header flag, while a null or empty list falls through.
        if (homeRecommendBanners != null && !homeRecommendBanners.isEmpty()) {
            return HOME_RECOMMEND_BANNERS_VIEW_TYPE;
        }
        return super.getItemType();
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setAudioCategoryEntity(AudioCategoryEntity audioCategoryEntity) {
        this.audioCategoryEntity = audioCategoryEntity;
    }

    public void setAudioItemEntity(AudioItemEntity audioItemEntity) {
        this.audioItemEntity = audioItemEntity;
    }

    public void setHomeRecommendBanners(List<BannerEntity> homeRecommendBanners) {
        this.homeRecommendBanners = homeRecommendBanners;
    }
}
