/*
 * Wraps a list of UserDataListEntity groups together with an int score. The getter returns the
 * stored list itself, so a caller that edits it changes this entity's state.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class UserDataEntity implements Serializable{

    private List<UserDataListEntity> list;
    private int score;

    public List<UserDataListEntity> getList() {
        return list;
    }

    public int getScore() {
        return score;
    }

    public void setList(List<UserDataListEntity> list) {
        this.list = list;
    }

    public void setScore(int score) {
        this.score = score;
    }

}
