/*
 * Editable details for one skill: id, tag id, intro text, an image and a voice clip, and the voice
 * length. The image and the voice clip are each kept both as a plain field and as a separate URL
 * field. Every field has a getter and a setter, and none is checked or derived from another.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SkillInfo implements Serializable {

    private String skillId;
    /**
     * skillImage and skillImageUrl are independent fields; setting one leaves the other unchanged,
     * and the same holds for skillVoice and skillVoiceUrl.
     */
    private String skillImage;
    private String skillImageUrl;
    private String skillIntro;
    private String skillTagId;
    private String skillVoice;
    /**
     * Voice length as an int with no unit fixed by this class; setting it does not touch either
     * voice field.
     */
    private int skillVoiceDuration;
    private String skillVoiceUrl;

    public String getSkillId() {
        return skillId;
    }

    public String getSkillImage() {
        return skillImage;
    }

    public String getSkillImageUrl() {
        return skillImageUrl;
    }

    public String getSkillIntro() {
        return skillIntro;
    }

    public String getSkillTagId() {
        return skillTagId;
    }

    public String getSkillVoice() {
        return skillVoice;
    }

    public int getSkillVoiceDuration() {
        return skillVoiceDuration;
    }

    public String getSkillVoiceUrl() {
        return skillVoiceUrl;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public void setSkillImage(String skillImage) {
        this.skillImage = skillImage;
    }

    public void setSkillImageUrl(String skillImageUrl) {
        this.skillImageUrl = skillImageUrl;
    }

    public void setSkillIntro(String skillIntro) {
        this.skillIntro = skillIntro;
    }

    public void setSkillTagId(String skillTagId) {
        this.skillTagId = skillTagId;
    }

    public void setSkillVoice(String skillVoice) {
        this.skillVoice = skillVoice;
    }

    public void setSkillVoiceDuration(int skillVoiceDuration) {
        this.skillVoiceDuration = skillVoiceDuration;
    }

    public void setSkillVoiceUrl(String skillVoiceUrl) {
        this.skillVoiceUrl = skillVoiceUrl;
    }
}
