/*
 * Read-only serializable holder of a chat state code plus two wealth levels, one as an int and the
 * other as a String.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class ChatStateEntity implements Serializable {

    private int chatWealthLevel;
    private String newTypeWealthLevel;
    private int state;

    public int getChatWealthLevel() {
        return chatWealthLevel;
    }

    public String getNewTypeWealthLevel() {
        return newTypeWealthLevel;
    }

    public int getState() {
        return state;
    }
}
