/*
 * Pairs a string key with a string value, both read through getters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class KeyValueEntity implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
