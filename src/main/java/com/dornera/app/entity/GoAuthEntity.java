/*
 * Wraps a single int flag, goAuth, which stays 0 until set.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class GoAuthEntity implements Serializable {

    private int goAuth;//跳转认证标记

    public int getGoAuth() {
        return goAuth;
    }

    public void setGoAuth(int goAuth) {
        this.goAuth = goAuth;
    }
}
