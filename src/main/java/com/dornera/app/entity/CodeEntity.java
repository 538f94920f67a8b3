/*
 * Read-only serializable holder of a code string and two boolean flags, which stay false unless
 * filled from outside.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class CodeEntity implements Serializable {

    private String code;
    private boolean needValid;
    private boolean isNew;

    public String getCode() {
        return code;
    }

    public boolean isNeedValid() {
        return needValid;
    }

    public boolean isNew() {
        return isNew;
    }
}
