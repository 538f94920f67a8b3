// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent. QQ login and sharing need the QQ app
// or QQ's servers, which a stand-in can't reach, so it signs no one in and shares nothing: login
// and shareToQQ report an error (UiError code -1) to the listener passed, on the main thread. With
// no QQ screen ever opened, onActivityResultData has no result to hand on.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final int NOT_AVAILABLE = -1;

    private final String appId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        fail(listener, "QQ login is not available");
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        fail(listener, "QQ sharing is not available");
    }

    private void fail(final IUiListener listener, final String message) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onError(new UiError(NOT_AVAILABLE, message, null));
            }
        });
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn: seconds from now, as QQ's login answer gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAt = System.currentTimeMillis() + seconds * 1000L;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
