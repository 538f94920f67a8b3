/*
 * Message with a long score value and a long user id; unlike most of its siblings it does not
 * override getType.
 */
package com.dornera.app.entity.message;

public class RtcScoreChangedMsg extends BaseImMsg {

    private long scoreValue;
    private long userId;

    public long getScoreValue() {
        return scoreValue;
    }

    public long getUserId() {
        return userId;
    }
}
