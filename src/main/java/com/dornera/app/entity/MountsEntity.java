/*
 * Holds a mount's name, preview and remark strings, read-only and null until filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MountsEntity implements Serializable {

    private String mountsName;
    private String mountsPreview;
    private String remark;

    public String getMountsName() {
        return mountsName;
    }

    public String getMountsPreview() {
        return mountsPreview;
    }

    public String getRemark() {
        return remark;
    }
}
