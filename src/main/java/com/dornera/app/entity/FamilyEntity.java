/*
 * Serializable holder of an agent's id, number, name, logo and intro. Every field has a setter,
 * and getters cover all of them except agentIntro.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class FamilyEntity implements Serializable {

    private String agentId;
    private String agentIntro;
    private String agentLogo;
    private String agentName;
    private String agentNo;

    public String getAgentId() {
        return agentId;
    }

    public String getAgentLogo() {
        return agentLogo;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentNo() {
        return agentNo;
    }

    /**
     * Setters store values as given, with no trimming or null check, so passing null clears the
     * field.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAgentIntro(String agentIntro) {
        this.agentIntro = agentIntro;
    }

    public void setAgentLogo(String agentLogo) {
        this.agentLogo = agentLogo;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setAgentNo(String agentNo) {
        this.agentNo = agentNo;
    }
}
