/*
 * Mutable holder for four strings, scene, session id, sig and token, each with a getter and setter
 * and no checks.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class SecurityEntity implements Serializable {

    private String scene;
    private String sessionId;
    private String sig;
    /**
     * toString is not overridden, so printing the object shows only its class and hash, not these
     * values.
     */
    private String token;

    public String getScene() {
        return scene;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }

    public String getToken() {
        return token;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
