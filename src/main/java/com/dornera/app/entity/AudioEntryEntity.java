/*
 * Serializable read-only record of an audio entry: its cover URL, id and name, each with a getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AudioEntryEntity implements Serializable {

    private String coverURL;
    private String id;
    private String name;

    public String getCoverURL() {
        return coverURL;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
