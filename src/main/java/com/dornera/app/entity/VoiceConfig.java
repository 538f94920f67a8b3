/*
 * Holds a single int, freeTime, readable but not settable through this class.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class VoiceConfig implements Serializable {

    private int freeTime;

    public int getFreeTime() {
        return freeTime;
    }
}
