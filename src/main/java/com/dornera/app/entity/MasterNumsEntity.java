/*
 * Holds four counts (black, forbidden, host and master) as strings, so adding or comparing them
 * needs parsing first.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MasterNumsEntity implements Serializable {

    private String blackNum;
    private String forbiddenNum;
    private String hostNum;
    private String masterNum;

    public String getBlackNum() {
        return blackNum;
    }

    public String getForbiddenNum() {
        return forbiddenNum;
    }

    public String getHostNum() {
        return hostNum;
    }

    public String getMasterNum() {
        return masterNum;
    }
}
