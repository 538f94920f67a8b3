/*
 * Reports a thumbs-up state as the int isUp and a count as the string thumbsUpNum. The count must
 * be parsed before any arithmetic.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ThumbsUpEntity implements Serializable {
    private int isUp;
    private String thumbsUpNum;

    public int getIsUp() {
        return isUp;
    }

    public String getThumbsUpNum() {
        return thumbsUpNum;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public void setThumbsUpNum(String thumbsUpNum) {
        this.thumbsUpNum = thumbsUpNum;
    }
}
