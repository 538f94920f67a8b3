/*
 * Wraps a map from String keys to UserSimpleInfo; the getter returns the map itself.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.Map;

public class UserSimpleMap implements Serializable {

    private Map<String,UserSimpleInfo> map;

    public Map<String,UserSimpleInfo> getMap() {
        return map;
    }
}
