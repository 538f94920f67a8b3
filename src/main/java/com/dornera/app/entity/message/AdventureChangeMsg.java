/*
 * Room message carrying the bigAdventureEnabled switch as an int; getType is fixed.
 */
package com.dornera.app.entity.message;

public class AdventureChangeMsg extends BaseImMsg {

    private int bigAdventureEnabled;

    public int getBigAdventureEnabled() {
        return bigAdventureEnabled;
    }

    @Override
    public String getType() {
        return "rtc:change:big:adventure";
    }
}
