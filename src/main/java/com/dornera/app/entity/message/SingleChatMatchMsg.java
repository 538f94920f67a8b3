/*
 * Match message carrying a user id, an anchor user id, a match id and a hisId, plus two integer
 * show values. Each field passes unchanged through its own setter and getter, so strings stay null
 * and the two ints stay 0 until set. getType reports "single:chat:match" for every instance.
 */
package com.dornera.app.entity.message;

public class SingleChatMatchMsg extends BaseImMsg {
    private String anchorUserId;
    private String hisId;
    private String matchId;
    /**
     * showFree and showVip are plain ints with no range check; whatever value a setter receives is
     * returned as is.
     */
    private int showFree;
    private int showVip;
    private String userId;

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public String getHisId() {
        return hisId;
    }

    public String getMatchId() {
        return matchId;
    }

    public int getShowFree() {
        return showFree;
    }

    public int getShowVip() {
        return showVip;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setShowFree(int showFree) {
        this.showFree = showFree;
    }

    public void setShowVip(int showVip) {
        this.showVip = showVip;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getType() {
        return "single:chat:match";
    }
}
