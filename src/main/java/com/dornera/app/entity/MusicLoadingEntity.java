/*
 * Pairs a music id with an int progress value, both settable. The class puts no bounds on
 * progress, so any int is accepted.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicLoadingEntity implements Serializable {

    private String musicId;
    private int progress;

    public String getMusicId() {
        return musicId;
    }

    public int getProgress() {
        return progress;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
