/*
 * Describes one category with id, name and background image strings, plus two int fields, layout
 * and makeFriend.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveCategory implements Serializable {

    private String backgroundImage;
    private String categoryId;
    private String categoryName;
    /**
     * Both int fields are read as numbers and default to 0 when the source omits them.
     */
    private int layout;
    private int makeFriend;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getLayout() {
        return layout;
    }

    public int getMakeFriend() {
        return makeFriend;
    }
}
