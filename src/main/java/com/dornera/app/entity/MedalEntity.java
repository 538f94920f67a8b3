/*
 * Describes one medal with an id, a name, a remark and two image strings, icon and image, each
 * read through a getter and null when unset.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MedalEntity implements Serializable {

    private String medalIcon;
    private String medalId;
    private String medalImage;
    private String medalName;
    private String remark;

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getMedalId() {
        return medalId;
    }

    public String getMedalImage() {
        return medalImage;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getRemark() {
        return remark;
    }
}
