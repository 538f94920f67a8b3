/*
 * Message payload that adds a play type and a snapshot id to the BaseImMsg fields, with plain
 * getters and setters.
 */
package com.dornera.app.entity.message;

/**
 * 游戏中奖后发的消息
 */
public class WinResultMsg extends BaseImMsg {
    private Integer playType;
    private Long snapId;

    public Integer getPlayType() {
        return playType;
    }

    public Long getSnapId() {
        return snapId;
    }

    public void setPlayType(Integer playType) {
        this.playType = playType;
    }

    public void setSnapId(Long snapId) {
        this.snapId = snapId;
    }
}
