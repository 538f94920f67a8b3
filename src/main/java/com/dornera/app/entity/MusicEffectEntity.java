/*
 * Holds one effect option: a name, an int value, an introduction and a selcet flag. The name, the
 * value and the flag have setters; the introduction is read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicEffectEntity implements Serializable {

    private String introduction;
    private String name;
    /**
     * Starts false on a new instance; callers flip it with setSelcet to mark the option.
     */
    private boolean selcet;
    private int value;

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelcet() {
        return selcet;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelcet(boolean selcet) {
        this.selcet = selcet;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
