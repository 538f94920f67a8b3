/*
 * Carries a room-join event with a medal shine status, mount data and a welcome object, each
 * stored and returned as given.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.MedalShinyStatus;
import com.dornera.app.entity.MountsVO;
import com.dornera.app.entity.Welcome;

public class LiveUserJoinMsg extends BaseImMsg {

    private MedalShinyStatus medalShinyStatus;// 动态点亮勋章需要
    private MountsVO mounts;
    /**
     * LiveUserProfile holds its own Welcome and MedalShinyStatus. These fields are separate, and
     * nothing here copies between them.
     */
    private Welcome welcome;

    public MedalShinyStatus getMedalShinyStatus() {
        return medalShinyStatus;
    }

    public MountsVO getMounts() {
        return mounts;
    }

    public Welcome getWelcome() {
        return welcome;
    }

    public void setMedalShinyStatus(MedalShinyStatus medalShinyStatus) {
        this.medalShinyStatus = medalShinyStatus;
    }

    public void setMounts(MountsVO mounts) {
        this.mounts = mounts;
    }

    public void setWelcome(Welcome welcome) {
        this.welcome = welcome;
    }
}
