/*
 * Carries a list of per-user battle scores, each with a camp number, a long score and a user id,
 * under the type rtc:battle:roomin:schange.
 */
package com.dornera.app.entity.message;

import java.io.Serializable;
import java.util.List;

public class RtcBattleRoomInScoreChangeMsg extends BaseImMsg {

    /**
     * The setter keeps the caller's list itself, not a copy, and the getter hands that same list
     * back, so later changes to it show in the message; an unset list reads as null.
     */
    private List<CampUserScore> userScoreList;

    public List<CampUserScore> getUserScoreList() {
        return userScoreList;
    }

    public void setUserScoreList(List<CampUserScore> userScoreList) {
        this.userScoreList = userScoreList;
    }

    @Override
    public String getType() {
        return "rtc:battle:roomin:schange";
    }

    public static class CampUserScore implements Serializable {
        private int camp;
        private long score;
        private String userId;

        public int getCamp() {
            return camp;
        }

        public long getScore() {
            return score;
        }

        public String getUserId() {
            return userId;
        }

        public void setCamp(int camp) {
            this.camp = camp;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
