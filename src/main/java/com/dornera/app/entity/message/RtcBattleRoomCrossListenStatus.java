/*
 * Carries one int enableListen value under the type rtc:battle:roomcross:listen:status;
 * RtcBattleRoomInStatusMsg has a field of the same name and type.
 */
package com.dornera.app.entity.message;

public class RtcBattleRoomCrossListenStatus extends BaseImMsg {
    private int enableListen;


    public int getEnableListen() {
        return enableListen;
    }

    public void setEnableListen(int enableListen) {
        this.enableListen = enableListen;
    }

    @Override
    public String getType() {
        return "rtc:battle:roomcross:listen:status";
    }
}
