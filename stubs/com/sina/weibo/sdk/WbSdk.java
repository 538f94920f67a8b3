// Stand-in for the Sina Weibo SDK's (4.x API) com.sina.weibo.sdk.WbSdk: registers the app's
// AuthInfo. The stand-in only keeps it.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
