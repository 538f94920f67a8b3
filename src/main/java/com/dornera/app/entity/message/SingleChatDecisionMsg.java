/*
 * Holds a channel name, an integer decision and a token, and reports the fixed type key
 * "single:chat:decision" from getType.
 */
package com.dornera.app.entity.message;

public class SingleChatDecisionMsg extends BaseImMsg {
    private String channelName;
    /**
     * Stored as a raw int with no range check, so it reads 0 until setDecision is called.
     */
    private int decision;
    private String token;

    public String getChannelName() {
        return channelName;
    }

    public int getDecision() {
        return decision;
    }

    public String getToken() {
        return token;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDecision(int decision) {
        this.decision = decision;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Overrides the parent's type key with a constant, so every instance reports the same key
     * whatever its field values are.
     */
    @Override
    public String getType() {
        return "single:chat:decision";
    }
}
