/*
 * Holds a line segment as start and end float coordinates plus a colour string.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LinkLineBean implements Serializable {

    private String colorString;
    private float endX;
    private float endY;
    private float startX;
    private float startY;

    public LinkLineBean() {
    }

    /**
     * Sets just the four coordinates. colorString stays null, and no setter here can change it on
     * objects built this way.
     */
    public LinkLineBean(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public String getColorString() {
        return colorString;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }
}
