/*
 * Describes one track by id, name, singer and URL, all settable, plus a play flag.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicLocalEntity implements Serializable {

    private String musicId;
    private String musicName;
    private String musicSinger;
    private String musicUrl;
    /**
     * play has a getter but no setter here, so a new instance reads false until deserialization
     * fills it, and callers cannot toggle it through this class.
     */
    private boolean play;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public boolean isPlay() {
        return play;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setMusicSinger(String musicSinger) {
        this.musicSinger = musicSinger;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
