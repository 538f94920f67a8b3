/*
 * Serializable seat entry holding a seat number, an int disabled flag, the seated User and a
 * boolean select flag. Only select has a setter, so it is the one piece of state a caller can
 * change; the rest is read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class DisSkillEntity implements Serializable {

    private int isDisabled;
    private int seatNo;
    /**
     * select starts false and is the only boolean here, while isDisabled stays an int code.
     */
    private boolean select;
    private DisSkillEntity.User user;

    public int getIsDisabled() {
        return isDisabled;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public DisSkillEntity.User getUser() {
        return user;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * User carries the seated person's id, name, avatar and a tag string. The enclosing user field
     * may be null when no User has been filled in.
     */
    public static class User implements Serializable {
        private String userAvatar;
        private String userId;
        private String userName;
        private String userTag;

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserTag() {
            return userTag;
        }
    }
}
