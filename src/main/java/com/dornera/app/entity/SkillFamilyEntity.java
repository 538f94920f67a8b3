/*
 * Short family record: id and name can be set, while the last apply type, last audit status and
 * skill-submitted flag have getters only and no setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillFamilyEntity implements Serializable {

    private String familyId;
    private String familyName;
    private int lastApplyType;
    private int lastAuditStatus;
    /**
     * Boolean flag that no method in this class can change.
     */
    private boolean skillSubmit;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public int getLastApplyType() {
        return lastApplyType;
    }

    public int getLastAuditStatus() {
        return lastAuditStatus;
    }

    public boolean isSkillSubmit() {
        return skillSubmit;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
