/*
 * Read-only serializable entrance entry: a name and sub name, a background image, an H5 URL, a
 * module type string and an int action type. Which of the URL or module type applies is not
 * decided in this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class EnterEntity implements Serializable {

    private int actionType;
    private String bcImage;
    private String entranceName;
    private String h5Url;
    private String moduleType;
    private String subEntranceName;

    public int getActionType() {
        return actionType;
    }

    public String getBcImage() {
        return bcImage;
    }

    public String getEntranceName() {
        return entranceName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getModuleType() {
        return moduleType;
    }

    public String getSubEntranceName() {
        return subEntranceName;
    }
}
