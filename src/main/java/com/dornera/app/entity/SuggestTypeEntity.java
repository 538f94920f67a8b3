package com.dornera.app.entity;

import java.io.Serializable;

public class SuggestTypeEntity implements Serializable {

    private int code;
    private String typeName;

    public int getCode() {
        return code;
    }

    public String getTypeName() {
        return typeName;
    }

    /** Shows as the type name: option lists show it. */
    @Override
    public String toString() {
        return typeName;
    }
}
