/*
 * Carries a new heat value as a long; getType is fixed.
 */
package com.dornera.app.entity.message;

public class LiveHeatChangeMsg extends BaseImMsg {

    private long heatValue;

    public long getHeatValue() {
        return heatValue;
    }

    @Override
    public String getType() {
        return "live:heat:change";
    }
}
