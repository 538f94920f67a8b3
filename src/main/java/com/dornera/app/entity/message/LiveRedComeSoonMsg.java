/*
 * Carries a red-packet start notice made of a message text, a play type, a snap id and a start
 * time, each stored as given.
 */
package com.dornera.app.entity.message;

/**
 * 红包即将/已开始
 */
public class LiveRedComeSoonMsg extends BaseImMsg{
    private String msg;
    private int playType;
    /**
     * Boxed Long, so snapId and startTime are null until set, while the primitive playType
     * defaults to 0.
     */
    private Long snapId;
    private Long startTime;

    public String getMsg() {
        return msg;
    }

    public int getPlayType() {
        return playType;
    }

    public Long getSnapId() {
        return snapId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setSnapId(Long snapId) {
        this.snapId = snapId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}
