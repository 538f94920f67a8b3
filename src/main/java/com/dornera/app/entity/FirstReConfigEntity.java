/*
 * Describes one option as a grade, a price, a package list and a pay-item list, which Gson reads
 * from JSON. The selected flag is the one field this class lets callers change afterwards.
 */
package com.dornera.app.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FirstReConfigEntity implements Serializable {

    private String grade;
    /**
     * The JSON key is package, which is a Java keyword, so the field takes another name and this
     * annotation maps it back for Gson.
     */
    @SerializedName("package")
    private List<FirstReConfigEntity.PackageBean> packageX;
    private List<RechargeWayEntity> payItems;
    private String price;
    private boolean selected;

    public String getGrade() {
        return grade;
    }

    public List<FirstReConfigEntity.PackageBean> getPackageX() {
        return packageX;
    }

    public List<RechargeWayEntity> getPayItems() {
        return payItems;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Callers mark the option chosen with this; it changes this instance alone.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static class PackageBean implements Serializable {
        private String count;
        private String des;
        private String img;
        private String name;

        public String getCount() {
            return count;
        }

        public String getDes() {
            return des;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }
}
