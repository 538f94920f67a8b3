/*
 * Pairs a title string with a target URL string, both read through getters and null unless the
 * object is filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class FlashEntity implements Serializable {

    private String infoTitle;
    private String targetUrl;

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getTargetUrl() {
        return targetUrl;
    }
}
