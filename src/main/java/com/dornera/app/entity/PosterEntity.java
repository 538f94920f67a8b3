/*
 * Read-only holder of a poster's image URL, invite code and poster link, all strings with getters
 * only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PosterEntity implements Serializable {

    private String imageUrl;
    private String inviteCode;
    private String posterLink;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPosterLink() {
        return posterLink;
    }
}
