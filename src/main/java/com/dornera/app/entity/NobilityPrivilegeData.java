/*
 * Holds a noble tier's icon, name and privilege texts in public fields; only the icon has a
 * getter.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class NobilityPrivilegeData implements Serializable {

    public String icon;
    public String nobleName;
    public List<String> privileges;

    public String getIcon() {
        return icon;
    }
}
