/*
 * Serializable read-only record of one entry with an id, image URL, name, integer rank and room
 * number, each exposed by a getter and none with a setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AnniversarEntity implements Serializable {

    private String id;
    private String imgUrl;
    private String name;
    private int rank;
    private String roomNo;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public String getRoomNo() {
        return roomNo;
    }
}
