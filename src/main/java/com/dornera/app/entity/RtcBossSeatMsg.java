/*
 * Read-only message carrying an int action code and the seat number it applies to.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RtcBossSeatMsg implements Serializable {

    private int action;
    private int seatNo;

    public int getAction() {
        return action;
    }

    public int getSeatNo() {
        return seatNo;
    }
}
