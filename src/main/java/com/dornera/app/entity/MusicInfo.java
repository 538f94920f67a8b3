/*
 * Wraps one music path string with a getter and a setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicInfo implements Serializable {

    private String musicPath;

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }
}
