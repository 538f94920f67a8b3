/*
 * Mutable serializable node of an area hierarchy that stores names, short names, ids, a path,
 * coordinates and province, city and district labels as plain strings. A tree is formed by setting
 * each node's children list, whose element type T the class leaves open. No method derives one
 * field from another: getters and setters read and write the fields directly, and only isSelect
 * starts with a value other than null. toString returns the area name, so turning a node into text
 * yields that name, or "null" under string concatenation when it is unset.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class AreaEntity<T> implements Serializable {

    private String areaName;
    private String areaFullName;
    /**
     * Coordinates are held as strings, so callers must parse them and handle null or malformed
     * text themselves.
     */
    private String areaLatitude;
    private String areaLongitude;
    private String areaCity;
    private String areaCityShort;
    private String areaShortName;
    /**
     * Points at a parent's areaId only by value; nothing here checks that the parent exists or
     * that ids are unique.
     */
    private String areaParentId;
    /**
     * Sort key kept as a string, so comparing it directly orders lexically: "10" sorts before "9".
     */
    private String areaSort;
    private String areaId;
    private String areaDistrict;
    private String areaDistrictShort;
    private String areaPath;
    private String areaProvince;
    private String areaProvinceShort;
    /**
     * Selection flag, false on construction and changed only through setSelect; it is independent
     * of every other field.
     */
    private boolean isSelect = false;
    /**
     * Child nodes of type T, null until setChildren is called; getChildren hands back the same
     * list reference that was set.
     */
    private List<T> children;

    public String getAreaCity() {
        return areaCity;
    }

    public String getAreaCityShort() {
        return areaCityShort;
    }

    public String getAreaDistrict() {
        return areaDistrict;
    }

    public String getAreaDistrictShort() {
        return areaDistrictShort;
    }

    public String getAreaFullName() {
        return areaFullName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaLatitude() {
        return areaLatitude;
    }

    public String getAreaLongitude() {
        return areaLongitude;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaParentId() {
        return areaParentId;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public String getAreaProvince() {
        return areaProvince;
    }

    public String getAreaProvinceShort() {
        return areaProvinceShort;
    }

    public String getAreaShortName() {
        return areaShortName;
    }

    public String getAreaSort() {
        return areaSort;
    }

    public List<T> getChildren() {
        return children;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAreaCity(String areaCity) {
        this.areaCity = areaCity;
    }

    public void setAreaCityShort(String areaCityShort) {
        this.areaCityShort = areaCityShort;
    }

    public void setAreaDistrict(String areaDistrict) {
        this.areaDistrict = areaDistrict;
    }

    public void setAreaDistrictShort(String areaDistrictShort) {
        this.areaDistrictShort = areaDistrictShort;
    }

    public void setAreaFullName(String areaFullName) {
        this.areaFullName = areaFullName;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaLatitude(String areaLatitude) {
        this.areaLatitude = areaLatitude;
    }

    public void setAreaLongitude(String areaLongitude) {
        this.areaLongitude = areaLongitude;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAreaParentId(String areaParentId) {
        this.areaParentId = areaParentId;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public void setAreaProvince(String areaProvince) {
        this.areaProvince = areaProvince;
    }

    public void setAreaProvinceShort(String areaProvinceShort) {
        this.areaProvinceShort = areaProvinceShort;
    }

    public void setAreaShortName(String areaShortName) {
        this.areaShortName = areaShortName;
    }

    public void setAreaSort(String areaSort) {
        this.areaSort = areaSort;
    }

    public void setChildren(List<T> children) {
        this.children = children;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns getAreaName() unchanged, so the result is null when no name has been set.
     */
    @Override
    public String toString() {
        return getAreaName();
    }
}
