/*
 * Wraps an int passType and one LiveSettingInfo, which is null when the source lacks it.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LiveSettingEntity implements Serializable {

    private int passType;
    private LiveSettingInfo singleRtcRoom;

    public int getPassType() {
        return passType;
    }

    public LiveSettingInfo getSingleRtcRoom() {
        return singleRtcRoom;
    }
}
