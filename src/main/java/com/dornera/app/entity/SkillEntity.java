/*
 * Models one skill with its id, name, icon, audit status, type code, voice-match code and a list
 * of nested SkillTag entries. It also carries a selected flag and a free _tag string that only
 * setters change. SkillTag pairs a tag id with a tag name.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class SkillEntity implements Serializable {

    private String _tag;
    private int auditStatus;
    /**
     * Selection flag changed only through setSelected; no other method here reads or writes it.
     */
    private boolean selected;
    private String skillIcon;
    private String skillId;
    private String skillName;
    /**
     * Has a getter but no setter, and neither constructor assigns it, so it stays null for an
     * entity built here.
     */
    private List<SkillEntity.SkillTag> skillTags;
    private int skillType;
    private int voiceMatchEnable;

    public SkillEntity() {
    }

    /**
     * Sets only the name; every other field keeps the Java default: null strings and list, 0 for
     * ints, false for selected.
     */
    public SkillEntity(String skillName) {
        this.skillName = skillName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getSkillIcon() {
        return skillIcon;
    }

    public String getSkillId() {
        return skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public List<SkillEntity.SkillTag> getSkillTags() {
        return skillTags;
    }

    public int getSkillType() {
        return skillType;
    }

    public int getVoiceMatchEnable() {
        return voiceMatchEnable;
    }

    public String get_tag() {
        return _tag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSkillIcon(String skillIcon) {
        this.skillIcon = skillIcon;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public void set_tag(String _tag) {
        this._tag = _tag;
    }

    /**
     * Id and name of one tag under a skill; both fields have getters only.
     */
    public static class SkillTag implements Serializable {
        private String tagId;
        private String tagName;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        /** Shows as the tag name in the kind picker. */
        @Override
        public String toString() {
            return tagName;
        }
    }

    /** Shows as the skill name: tab titles and option lists show it. */
    @Override
    public String toString() {
        return skillName;
    }
}
