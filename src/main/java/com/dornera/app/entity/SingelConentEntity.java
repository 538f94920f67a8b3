/*
 * Holds one content string and a selected flag; only the flag can change, through setSelect, while
 * content has no setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SingelConentEntity implements Serializable {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
