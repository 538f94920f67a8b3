/*
 * Pairs a key string with an upload token string, both read through getters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ImageUploadEntity implements Serializable {

    private String key;
    private String upToken;

    public String getKey() {
        return key;
    }

    public String getUpToken() {
        return upToken;
    }
}
