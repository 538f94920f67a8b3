/*
 * Serializable pair of strings, a key and a value, that can be built empty or with both set at
 * once, and that prints as its key alone.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class BigadventureConfigEntity implements Serializable {

    private String itemKey;
    private String itemValue;

    public BigadventureConfigEntity() {
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    /**
     * Returns only itemKey, so lists or logs that call toString show the key but not the value,
     * and they get null when the key was never set.
     */
    @Override
    public String toString() {
        return itemKey;
    }

    public BigadventureConfigEntity(String itemKey, String itemValue) {

        this.itemKey = itemKey;
        this.itemValue = itemValue;
    }
}
