/*
 * Read-only suggested room: category name, cover, id, int room type, score and sex, and title with
 * subtitle.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoomSuggestEntity implements Serializable {

    private String categoryName;
    private String roomCover;
    private String roomId;
    private int roomType;
    /**
     * An int that defaults to 0 when unset.
     */
    private int score;
    /**
     * An int code; this class gives no meaning to its values.
     */
    private int sex;
    private String subTitle;
    private String title;

    public String getCategoryName() {
        return categoryName;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public int getScore() {
        return score;
    }

    public int getSex() {
        return sex;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
