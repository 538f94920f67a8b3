/*
 * Message holding an integer stage and a list of LoveMathInfo matches; it does not override
 * getType, so it keeps the inherited one.
 */
package com.dornera.app.entity.message;

import com.dornera.app.entity.LoveMathInfo;
import java.util.List;

public class RtcLoveStageChangedMsg extends BaseImMsg {

    private List<LoveMathInfo> loveMatchList;
    private int stage;

    public List<LoveMathInfo> getLoveMatchList() {
        return loveMatchList;
    }

    public int getStage() {
        return stage;
    }
}
