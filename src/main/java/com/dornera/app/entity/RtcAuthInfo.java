/*
 * Read-only pair of an RTC channel name and its token string.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcAuthInfo implements Serializable {

    private String channelName;
    private String token;

    public String getChannelName() {
        return channelName;
    }

    public String getToken() {
        return token;
    }
}
