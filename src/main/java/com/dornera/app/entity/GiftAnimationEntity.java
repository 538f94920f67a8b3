/*
 * Describes an animation asset: a file location, the file's MD5 string, an int format code, an id
 * and a thumbnail. All five are read-only here.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GiftAnimationEntity implements Serializable {

    private String animationFile;
    private String animationFileMd5;
    /**
     * An int, so it reads 0 when the source gives no value rather than null.
     */
    private int animationFormat;
    private String animationId;
    private String animationThumb;

    public String getAnimationFile() {
        return animationFile;
    }

    public String getAnimationFileMd5() {
        return animationFileMd5;
    }

    public int getAnimationFormat() {
        return animationFormat;
    }

    public String getAnimationId() {
        return animationId;
    }

    public String getAnimationThumb() {
        return animationThumb;
    }
}
