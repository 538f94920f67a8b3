/*
 * Groups a list of HourRankEntity rows with a separate hourRank string. getList returns the stored
 * list itself, so changes made to it show here.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class HourRankBEntity implements Serializable {

    private String hourRank;
    private List<HourRankEntity> list;

    public String getHourRank() {
        return hourRank;
    }

    public List<HourRankEntity> getList() {
        return list;
    }
}
