/*
 * Holds four strings, an accessKey, an androidPublicKey, an appId and an organization, in a
 * mutable serializable bean. Each field starts null, changes only through its setter, and its
 * getter returns exactly the last value set.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SmAuthInfo implements Serializable {

    private String accessKey;
    private String androidPublicKey;
    private String appId;
    private String organization;

    public String getAccessKey() {
        return accessKey;
    }

    public String getAndroidPublicKey() {
        return androidPublicKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrganization() {
        return organization;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setAndroidPublicKey(String androidPublicKey) {
        this.androidPublicKey = androidPublicKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }
}
