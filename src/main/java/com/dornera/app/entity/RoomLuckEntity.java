/*
 * Carries two lists of LuckyDrawEntity, resList and waitList, as a plain holder with no logic.
 * Either list may be null when unset, and the setters keep the caller's list, not a copy.
 */
package com.dornera.app.entity;

import java.util.List;

public class RoomLuckEntity {

    private List<LuckyDrawEntity> resList;
    private List<LuckyDrawEntity> waitList;

    public List<LuckyDrawEntity> getResList() {
        return resList;
    }

    public List<LuckyDrawEntity> getWaitList() {
        return waitList;
    }

    public void setResList(List<LuckyDrawEntity> resList) {
        this.resList = resList;
    }

    public void setWaitList(List<LuckyDrawEntity> waitList) {
        this.waitList = waitList;
    }
}
