// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.share.WbShareHandler. Sharing
// needs the Weibo app, which a stand-in can't reach, so nothing is shared: shareMessage reports a
// failed share on the main thread to the activity, when it is the WbShareCallback (as the SDK's
// answer would reach it through doResultIntent). doResultIntent reads a Weibo answer code
// ("_weibo_resp_errcode": 0 success, 1 cancel, 2 failure) when one is there.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private static final String RESP_ERRCODE = "_weibo_resp_errcode";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean registered;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (!registered || !(activity instanceof WbShareCallback)) {
            return;
        }
        final WbShareCallback callback = (WbShareCallback) activity;
        mainHandler.post(callback::onWbShareFail);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || !data.hasExtra(RESP_ERRCODE)) {
            return;
        }
        switch (data.getIntExtra(RESP_ERRCODE, 2)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
