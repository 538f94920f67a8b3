/*
 * Wraps a list of RankEntity rows and nests a User type for one user's standing. The outer list is
 * read-only, while User adds a rank number and a noble expiry time and has setters for its noble,
 * wealth and profile fields, so a caller can fill one in by hand.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class RankListEntity implements Serializable {

    private List<RankEntity> list;

    /**
     * Returns the field itself with no copy or null check, so callers get null when nothing set it
     * and share any list they change.
     */
    public List<RankEntity> getList() {
        return list;
    }

    /**
     * Mirrors RankEntity's fields plus rank number and noble expiry; userId can be set but has no
     * getter.
     */
    public static class User implements Serializable {
        private String amount;
        private long nobleExpireTime;
        private int nobleLevel;
        private int rankNo;
        private String userAvatar;
        private String userId;
        private String userName;
        private int wealthLevel;

        public String getAmount() {
            return amount;
        }

        public long getNobleExpireTime() {
            return nobleExpireTime;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public int getRankNo() {
            return rankNo;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public int getWealthLevel() {
            return wealthLevel;
        }

        public void setNobleExpireTime(long nobleExpireTime) {
            this.nobleExpireTime = nobleExpireTime;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWealthLevel(int wealthLevel) {
            this.wealthLevel = wealthLevel;
        }
    }
}
