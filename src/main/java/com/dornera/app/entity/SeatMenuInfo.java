package com.dornera.app.entity;

import java.io.Serializable;

public class SeatMenuInfo implements Serializable {

    private int id;
    private String name;

    public SeatMenuInfo() {
    }

    public SeatMenuInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    /**
     * OptionsDialog shows each option by toString, so this is the menu text.
     */
    @Override
    public String toString() {
        return name;
    }

}
