/*
 * Wraps a single URL string, read through its getter and null until the object is populated.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GameEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
