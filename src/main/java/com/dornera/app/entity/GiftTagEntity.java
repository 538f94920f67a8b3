/*
 * Describes one gift tag by ID and name, with its image held twice: as a plain string in tagImage
 * and as Base64 text in tagImageBase64.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * 礼物标签
 */
public class GiftTagEntity implements Serializable {
    /** 标签ID */
    private String tagId;
    /** 标签名称 */
    private String tagName;
    /** 标签图片 */
    private String tagImage;
    /** 标签图片（base64） */
    private String tagImageBase64;

    public String getTagId() {
        return tagId;
    }

    public String getTagImage() {
        return tagImage;
    }

    /**
     * Returns the Base64 text as stored; decoding it into bytes is left to the caller, and either
     * image field may be null independently of the other.
     */
    public String getTagImageBase64() {
        return tagImageBase64;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagImage(String tagImage) {
        this.tagImage = tagImage;
    }

    public void setTagImageBase64(String tagImageBase64) {
        this.tagImageBase64 = tagImageBase64;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
