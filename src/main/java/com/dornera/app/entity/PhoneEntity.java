/*
 * Holds a single phone number string with a getter only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class PhoneEntity implements Serializable {

    private String phone;

    public String getPhone() {
        return phone;
    }
}
