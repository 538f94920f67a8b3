/*
 * Carries a fireworkId, with getType fixed to the firework notify string.
 */
package com.dornera.app.entity.message;

public class FireworkNoifyMsg extends BaseImMsg {

    private String fireworkId;

    public String getFireworkId() {
        return fireworkId;
    }

    @Override
    public String getType() {
        return "rtc:firework:notify";
    }
}
