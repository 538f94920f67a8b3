/*
 * Generic online-list payload holding a list of T, two int counts, and a nested CurUserLevel that
 * carries one user's honor-medal state in a room.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class ListOnlineEntity<T> implements Serializable {

    /**
     * Null unless filled, so read its fields only after a null check.
     */
    private ListOnlineEntity.CurUserLevel curUserLevel;
    private List<T> list;
    private int onlineCount;
    private int onlineNobleCount;

    public ListOnlineEntity.CurUserLevel getCurUserLevel() {
        return curUserLevel;
    }

    public List<T> getList() {
        return list;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public int getOnlineNobleCount() {
        return onlineNobleCount;
    }

    public static class CurUserLevel implements Serializable {
        /**
         * Read through isHideHonorMedal. It is kept apart from honorMedalLevel, so a level can be
         * set while this flag is true.
         */
        private boolean hideHonorMedal;
        private int honorMedalLevel;
        private String roomId;
        private String userId;

        public int getHonorMedalLevel() {
            return honorMedalLevel;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isHideHonorMedal() {
            return hideHonorMedal;
        }
    }
}
