/*
 * Named group of SkillEntity items. The two-argument constructor keeps the given list reference
 * without copying it, so later changes to that list show through getSkills.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class SkillGroupEntity implements Serializable {

    private String groupName;
    private List<SkillEntity> skills;

    public SkillGroupEntity() {
    }

    public SkillGroupEntity(String groupName, List<SkillEntity> skills) {
        this.groupName = groupName;
        this.skills = skills;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<SkillEntity> getSkills() {
        return skills;
    }
}
