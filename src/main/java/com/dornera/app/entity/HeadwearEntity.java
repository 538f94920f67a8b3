/*
 * Holds an animation id with a name, a preview and a remark string, each read through a getter and
 * null if never filled.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class HeadwearEntity implements Serializable {

    private String animationId;
    private String headwearName;
    private String headwearPreview;
    private String remark;

    public String getAnimationId() {
        return animationId;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public String getHeadwearPreview() {
        return headwearPreview;
    }

    public String getRemark() {
        return remark;
    }
}
