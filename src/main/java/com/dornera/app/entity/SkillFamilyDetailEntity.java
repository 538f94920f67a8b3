/*
 * Read-only detail view of a family: id, number, name, intro, logo, member count and the latest
 * application record. The record sits in a nested LastApplyInfo that holds the apply message,
 * apply type, audit message and audit status.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillFamilyDetailEntity implements Serializable {

    private String familyId;
    private String familyIntro;
    private String familyLogo;
    private String familyName;
    private String familyNo;
    private SkillFamilyDetailEntity.LastApplyInfo lastApplyInfo;
    /**
     * Member count is an int, so it tops out at Integer.MAX_VALUE.
     */
    private int userCount;

    public String getFamilyId() {
        return familyId;
    }

    public String getFamilyIntro() {
        return familyIntro;
    }

    public String getFamilyLogo() {
        return familyLogo;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getFamilyNo() {
        return familyNo;
    }

    public SkillFamilyDetailEntity.LastApplyInfo getLastApplyInfo() {
        return lastApplyInfo;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * Outcome of the latest application: type and status are int codes, and the apply and audit
     * messages are text.
     */
    public static class LastApplyInfo implements Serializable {
        private String applyMsg;
        private int applyType;
        private String auditMsg;
        private int auditStatus;

        public String getApplyMsg() {
            return applyMsg;
        }

        public int getApplyType() {
            return applyType;
        }

        public String getAuditMsg() {
            return auditMsg;
        }

        public int getAuditStatus() {
            return auditStatus;
        }
    }
}
