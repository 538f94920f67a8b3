/*
 * Serializable holder of two lists, RTC room categories and RTC room types; each getter returns
 * the stored list reference, null if never set.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class AuthRtcConfigEntity implements Serializable {

    private List<RtcRoomCategoriesBean> rtcRoomCategories;
    private List<RtcRoomTypesBean> rtcRoomTypes;

    public List<RtcRoomCategoriesBean> getRtcRoomCategories() {
        return rtcRoomCategories;
    }

    public List<RtcRoomTypesBean> getRtcRoomTypes() {
        return rtcRoomTypes;
    }
}
