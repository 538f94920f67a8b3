/*
 * One photo wall item whose id is read-only, while status and URL also have setters so callers can
 * change them in place.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PhotoWallEntity implements Serializable {

    private String feedPhotoWallId;
    private int status;
    private String url;

    public String getFeedPhotoWallId() {
        return feedPhotoWallId;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
