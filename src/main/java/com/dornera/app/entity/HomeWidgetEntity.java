/*
 * Holds a display flag with an image and a path string; getDisplay returns false on an instance
 * nothing has filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HomeWidgetEntity implements Serializable {

    private boolean display;
    private String img;
    private String path;

    public boolean getDisplay() {
        return display;
    }

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }
}
