/*
 * Serializable read-only record of one banner: an integer action code, an ext id, a picture and a
 * URL, with getters only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    private int bannerAction;
    private String bannerExtId;
    private String bannerPic;
    private String bannerUrl;

    public int getBannerAction() {
        return bannerAction;
    }

    public String getBannerExtId() {
        return bannerExtId;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }
}
