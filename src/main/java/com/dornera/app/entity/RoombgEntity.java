/*
 * A room background with id, name and URL, plus a select flag that callers can change while the
 * rest stay read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoombgEntity implements Serializable {

    private int backgroundId;
    private String backgroundName;
    private String backgroundUrl;
    /**
     * False until setSelect is called.
     */
    private boolean select;

    public int getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
