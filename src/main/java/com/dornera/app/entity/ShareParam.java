/*
 * Read-only share content: picture, title, subtitle and URL strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ShareParam implements Serializable {

    private String sharePic;
    private String shareSubTitle;
    private String shareTitle;
    private String shareUrl;

    public String getSharePic() {
        return sharePic;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    /**
     * Returned as stored, with no URL checks or encoding.
     */
    public String getShareUrl() {
        return shareUrl;
    }
}
