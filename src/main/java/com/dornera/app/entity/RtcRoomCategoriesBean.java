/*
 * Read-only room category with an id and a name, both strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcRoomCategoriesBean implements Serializable {

    private String categoryId;
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
