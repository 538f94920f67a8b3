/*
 * Wraps one music URL string, read through its getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicLoadEntity implements Serializable {

    private String musicUrl;

    public String getMusicUrl() {
        return musicUrl;
    }
}
