/*
 * Holds an RTC auth info object and a queue flag, both exposed through getters only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SitSeatEntity implements Serializable {

    private RtcAuthInfo authInfo;
    private boolean queue;

    public RtcAuthInfo getAuthInfo() {
        return authInfo;
    }

    public boolean isQueue() {
        return queue;
    }
}
