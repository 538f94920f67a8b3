/*
 * Read-only serializable item holding a user name, area city, single chat price with its price
 * type name, and a single chat video reference, all as Strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class DemoItem implements Serializable {

    private String areaCity;
    private String singleChatPrice;
    private String singleChatPriceTypeName;
    private String singleChatVideo;
    private String userName;

    public String getAreaCity() {
        return areaCity;
    }

    public String getSingleChatPrice() {
        return singleChatPrice;
    }

    public String getSingleChatPriceTypeName() {
        return singleChatPriceTypeName;
    }

    public String getSingleChatVideo() {
        return singleChatVideo;
    }

    public String getUserName() {
        return userName;
    }
}
