/*
 * Carries one action code; its type is whatever the base field holds.
 */
package com.dornera.app.entity.message;

public class LiveUserMasterMsg extends BaseImMsg {

    private int action;

    public int getAction() {
        return action;
    }
}
