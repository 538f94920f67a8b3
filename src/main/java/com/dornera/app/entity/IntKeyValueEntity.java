/*
 * Pairs an int key with a string value. Only toString exposes the value, because the class has no
 * getter for it.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class IntKeyValueEntity implements Serializable {

    private int key;
    private String value;

    public IntKeyValueEntity() {
    }

    /**
     * For example, new IntKeyValueEntity(3, "Three") gives getKey() 3 and toString() "Three".
     */
    public IntKeyValueEntity(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    /** Shows as the value: option lists show it. */
    @Override
    public String toString() {
        return value;
    }
}
