/*
 * One switch setting: an int type, an item id, an int switch status and extra description text.
 * Only the item id and the status can be changed in place.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class UserSwitchEntity implements Serializable {

    private String extraDesc;
    private String itemId;
    private int switchStatus;
    private int type;

    public String getExtraDesc() {
        return extraDesc;
    }

    public String getItemId() {
        return itemId;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public int getType() {
        return type;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
