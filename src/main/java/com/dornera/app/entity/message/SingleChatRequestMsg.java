/*
 * Request message pairing a hisId with a userId, both strings that stay null until set, and
 * reporting the type key "single:chat:request" from getType.
 */
package com.dornera.app.entity.message;

public class SingleChatRequestMsg extends BaseImMsg {
    private String hisId;
    private String userId;

    public String getHisId() {
        return hisId;
    }

    public String getUserId() {
        return userId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "single:chat:request";
    }
}
