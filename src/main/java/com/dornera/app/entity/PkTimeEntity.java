/*
 * A configuration option with name, duration and type, plus a select flag that is the only field
 * callers can change.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PkTimeEntity implements Serializable {

    private String configName;
    private long duration;
    private boolean select;
    private String type;

    public String getConfigName() {
        return configName;
    }

    public long getDuration() {
        return duration;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
