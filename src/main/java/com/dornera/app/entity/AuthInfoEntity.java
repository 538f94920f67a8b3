/*
 * Serializable read-only record of an authentication state: a boolean status, an OCR status string
 * and a remark.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class AuthInfoEntity implements Serializable {

    private boolean authStatus;
    private String ocrStatus;
    private String remark;

    public String getOcrStatus() {
        return ocrStatus;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }
}
