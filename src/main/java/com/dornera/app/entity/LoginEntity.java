/*
 * Holds a login result: a token, a refresh token, an IM token and a user id, plus four boolean
 * flags read through is-style getters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    /**
     * The four boolean fields default to false, so an absent flag reads as false rather than as
     * unknown.
     */
    private boolean coolPeriod;
    private boolean enableMarketInvite;
    private String imToken;
    private boolean needProfile;
    private boolean isNew;
    private String refreshToken;
    private String token;
    private String userId;

    public String getImToken() {
        return imToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isCoolPeriod() {
        return coolPeriod;
    }

    public boolean isEnableMarketInvite() {
        return enableMarketInvite;
    }

    public boolean isNeedProfile() {
        return needProfile;
    }

    public boolean isNew() {
        return isNew;
    }
}
