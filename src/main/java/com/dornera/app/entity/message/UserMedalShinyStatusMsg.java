/*
 * Pairs a string user id with a MedalShinyStatus object for one user's status change. The setter
 * stores the reference it is given, so later changes to that object show through the getter.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.MedalShinyStatus;

/**
 * 勋章闪光状态修改
 */
public class UserMedalShinyStatusMsg extends BaseImMsg {
    private MedalShinyStatus medalShinyStatus;
    private String userId;

    public MedalShinyStatus getMedalShinyStatus() {
        return medalShinyStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setMedalShinyStatus(MedalShinyStatus medalShinyStatus) {
        this.medalShinyStatus = medalShinyStatus;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
