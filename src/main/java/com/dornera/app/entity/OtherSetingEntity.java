/*
 * Pairs a title with a select flag; the two-argument constructor sets both, but only the title can
 * be read back.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class OtherSetingEntity implements Serializable {

    private boolean select;
    private String title;

    public OtherSetingEntity() {
    }

    public OtherSetingEntity(String title, boolean select) {
        this.title = title;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }
}
