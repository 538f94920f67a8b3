package com.dornera.app.entity;

import java.io.Serializable;

public class ImgEntity implements Serializable {

    private String path;
    private int type;
    private String url;

    public ImgEntity() {
    }

    public ImgEntity(int type, String url) {
        this.type = type;
        this.url = url;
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
