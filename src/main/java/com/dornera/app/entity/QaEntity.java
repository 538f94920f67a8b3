/*
 * A question-and-answer item whose name and value can be set, while the module id is read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class QaEntity implements Serializable {

    private String itemName;
    private String itemValue;
    /**
     * No setter, so it keeps whatever value the object already had.
     */
    private String moduleId;

    public String getItemName() {
        return itemName;
    }

    public String getItemValue() {
        return itemValue;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }
}
