/*
 * Serializable bean holding a single boolean result flag, isPass, which defaults to false until
 * set.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * Desc ：账号注销 验证结果
 */
public class CancellationVerityEntity implements Serializable {

    private boolean isPass;

    public boolean isPass() {
        return isPass;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }
}
