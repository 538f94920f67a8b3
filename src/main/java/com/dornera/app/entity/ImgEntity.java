package com.dornera.app.entity;

import java.io.Serializable;

public class ImgEntity implements Serializable {

    private String path;
    private int type;
    private String url;

    public ImgEntity() {
    }

    /** A picked local file (type 1, its path) or the add placeholder (type -1, no path). */
    public ImgEntity(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
