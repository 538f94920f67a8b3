// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.auth.sso.SsoHandler: Weibo
// sign-in. Signing in needs the Weibo app or Weibo's servers, which a stand-in can't reach, so it
// signs no one in: authorize reports a failure to the listener on the main thread, and no Weibo
// screen opens, so authorizeCallBack has nothing to hand on.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onFailure(new WbConnectErrorMessage("-1", "Weibo sign-in is not available"));
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
