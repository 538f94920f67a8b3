// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.auth.Oauth2AccessToken: a Weibo
// access token read from the sign-in answer (access_token, expires_in in seconds, uid,
// refresh_token).
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Turns expires_in seconds into an absolute millisecond time; a missing, unparsable or zero value
 * leaves it 0, so isSessionValid is false, and getBundle turns it back into seconds remaining.
 */
public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private String refreshToken = "";
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        accessToken.uid = nonNull(bundle.getString("uid"));
        accessToken.token = nonNull(bundle.getString("access_token"));
        accessToken.refreshToken = nonNull(bundle.getString("refresh_token"));
        String expiresIn = bundle.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                long seconds = Long.parseLong(expiresIn);
                accessToken.expiresTime = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L;
            } catch (NumberFormatException e) {
                accessToken.expiresTime = 0;
            }
        }
        return accessToken;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("access_token", token);
        bundle.putString("refresh_token", refreshToken);
        bundle.putString("expires_in", String.valueOf(expiresTime == 0 ? 0 : (expiresTime - System.currentTimeMillis()) / 1000L));
        return bundle;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresTime() {
        return expiresTime;
    }
}
