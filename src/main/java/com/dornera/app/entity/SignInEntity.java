/*
 * Read-only holder of sign-in data: a list of per-day entries, an int sign-in flag and an int
 * index, with getters and no setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class SignInEntity implements Serializable {

    private List<SignDayEntity> configList;
    private int haveSignIn;
    private int index;

    public List<SignDayEntity> getConfigList() {
        return configList;
    }

    public int getHaveSignIn() {
        return haveSignIn;
    }

    public int getIndex() {
        return index;
    }
}
