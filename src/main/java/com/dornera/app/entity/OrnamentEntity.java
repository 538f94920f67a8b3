/*
 * Read-only holder of an ornament's image, name and remark strings; nothing in the class assigns
 * them.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class OrnamentEntity implements Serializable {

    private String image;
    private String name;
    private String remark;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }
}
