/*
 * Read-only holder of a font color string, an item id and an int switch status; no setter or
 * constructor assigns them here.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class NobleColorEntity implements Serializable {

    private String fontColor;
    private String itemId;
    private int switchStatus;

    public String getFontColor() {
        return fontColor;
    }

    public String getItemId() {
        return itemId;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }
}
