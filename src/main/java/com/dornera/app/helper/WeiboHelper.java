/*
 * Runs the Weibo SDK's SSO authorization and turns the resulting access token into either a login
 * or an account binding on the host BaseActivity. authorize starts the flow and records
 * isLoginMode, which WeiboAuthListener.onSuccess reads when the result arrives to choose between
 * login and bindOauth. A token that parses to a valid session is also saved with
 * AccessTokenKeeper.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;

import app.util2.SpUtils;

import app.http.AppCommonApi;

import x.lib.utils.XLog;

public class WeiboHelper {
    public Context context;
    public boolean isLoginMode;

    /**
     * Static, so each new WeiboHelper overwrites it with the App_ID_WEIBO value from SpUtils, or
     * "" if none is stored.
     */
    public static String weiboAppId = "";

    public WeiboHelper(Context context) {
        this.context = context;
        this.weiboAppId = (String) SpUtils.get(
            context,
            "App_ID_WEIBO",
            "");
    }

    public void authorize(SsoHandler ssoHandler, boolean isLoginMode) {
        ssoHandler.authorize(new WeiboAuthListener());
        this.isLoginMode = isLoginMode;
    }

    /**
     * 微博认证授权回调类
     */
    public class WeiboAuthListener implements WbAuthListener {

        @Override
        public void cancel() {
            XLog.i("cancel");
        }

        @Override
        public void onFailure(
                WbConnectErrorMessage
                errorMessage) {
            XLog.i(errorMessage.getErrorCode() + ": " + errorMessage.getErrorMessage());
        }

        @Override
        public void onSuccess(Oauth2AccessToken token) {
            Bundle bundle = token.getBundle();
            // The raw access_token string from the bundle is what gets sent on, whether or not the
            // parsed token passes isSessionValid and is saved.
            String accessToken = bundle.getString("access_token");
            String expires_in = bundle.getString("expires_in");
            String uid = bundle.getString("uid");
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            if (mAccessToken != null && mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(context.getApplicationContext(), mAccessToken);
            }
            XLog.i("weibo token valid: " + (mAccessToken != null && mAccessToken.isSessionValid()));
            // Nothing is sent unless context is a BaseActivity; cancel and failure only write to
            // the log.
            if (context instanceof BaseActivity) {
                if (isLoginMode) {
                    ((BaseActivity) context).login(ApiClient.getRetrofit().create(
                        AppCommonApi.class).loginByThirdPartyOAuth(
                        41, accessToken, null
                    ));
                } else {
                    ((BaseActivity) context)
                            .bindOauth("41", accessToken);
                }
            }
        }
    }
}
