/*
 * Holds a track's id, name, singer and user name, all read-only, plus two mutable flags, downed
 * and loading.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicEntity implements Serializable {

    /**
     * Both flags have setters and start false. The class does not tie them together, so both can
     * be true at once unless callers keep them apart.
     */
    private boolean downed;
    private boolean loading;
    private String musicId;
    private String musicName;
    private String musicSinger;
    private String userName;

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public String getMusicSinger() {
        return musicSinger;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isDowned() {
        return downed;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setDowned(boolean downed) {
        this.downed = downed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
