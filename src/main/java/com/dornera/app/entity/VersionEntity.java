/*
 * Read-only app version info: version code, download URL, file size as text, a remarks string and
 * an int force flag.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class VersionEntity implements Serializable {

    private String versionCode;
    private String versionDownloadUrl;
    private String versionFileSize;
    /**
     * An int code, not a boolean; this class attaches no meaning to its values.
     */
    private int versionIsForce;
    private String versionRemarks;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionDownloadUrl() {
        return versionDownloadUrl;
    }

    public String getVersionFileSize() {
        return versionFileSize;
    }

    public int getVersionIsForce() {
        return versionIsForce;
    }

    public String getVersionRemarks() {
        return versionRemarks;
    }
}
