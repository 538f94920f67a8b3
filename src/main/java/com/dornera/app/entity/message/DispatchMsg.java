/*
 * Carries an orderCount as text; its type is whatever the base field holds.
 */
package com.dornera.app.entity.message;

public class DispatchMsg extends BaseImMsg {

    private String orderCount;

    public String getOrderCount() {
        return orderCount;
    }
}
