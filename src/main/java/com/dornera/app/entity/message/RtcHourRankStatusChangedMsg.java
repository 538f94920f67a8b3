/*
 * IM message carrying an integer status and a list of HourRankEntity items, under a fixed type
 * string; the list is null until assigned.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.HourRankEntity;
import java.util.List;

public class RtcHourRankStatusChangedMsg extends BaseImMsg {

    private List<HourRankEntity> list;
    private int status;

    public List<HourRankEntity> getList() {
        return list;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String getType() {
        return "rtc:hour:rank:status:changed";
    }
}
