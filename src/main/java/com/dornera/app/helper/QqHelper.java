/*
 * Wraps the Tencent QQ SDK for sharing and for QQ login or account binding. The constructor reads
 * the QQ app id from shared preferences and creates the Tencent instance that the other methods
 * use. loginQq turns the SDK's callback login into an RxJava chain: the login callback emits the
 * SDK reply, its token fields go into the Tencent instance, a user request goes to graph.qq.com,
 * and the stored access token is handed to the BaseActivity to log in or bind. The share methods
 * only build a parameter Bundle and pass the caller's listener to shareToQQ.
 */
package com.dornera.app.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.api.ApiClient;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import app.http.AppCommonApi;
import app.http.OauthApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XLog;

public class QqHelper {

    public Context context;
    /**
     * Static, so each new helper overwrites the id seen through every instance.
     */
    public static String appId = "";

    public QqHelper(Context context) {
        this.context = context;
        appId = (String) SpUtils.get(context, "App_ID_QQ", "");
        // tencent has no initializer, so it is always null here and each helper creates its own
        // Tencent instance with the id just read.
        if (tencent == null) {
            tencent = Tencent.createInstance(appId, context);
        }
    }


    public Tencent tencent;
    /**
     * Set from the login reply; the final subscriber in loginQq reads this field, not the local
     * variable of the same name in flatMap.
     */
    public String accessToken;
    /**
     * Replaced on each loginQq call with the listener given to tencent.login.
     */
    public IUiListener listener;

    /**
     * Completion shows a success toast and posts SHARE_LIVE; cancel and error only show toasts.
     */
    public IUiListener createShareListener() {
        return new IUiListener() {
            @Override
            public void onComplete(Object errMsg) {
                XToast.showToast(ResourceUtils.getString(R.string.share_success));
                ////分享成功回调

                EventBus.getDefault().post(new XEvent("SHARE_LIVE", null));
            }

            @Override
            public void onCancel() {
                ////分享取消的回调
                XToast.showToast(ResourceUtils.getString(R.string.share_cancel));
            }

            @Override
            public void onError(UiError e) {
                ////分享失败回调
                XToast.showToast(ResourceUtils.getString(R.string.share_failed));
            }
        };
    }

    /**
     * qq分享图片
     */
    public void shareImageToQq(String imageLocalUrl, IUiListener listener) {
        // context must be an Activity; only the local image path is sent with the request type,
        // and the outcome goes to the caller's listener.
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", imageLocalUrl);
        tencent.shareToQQ((Activity) context, params, listener);
    }


    /**
     * qq分享网页
     */
    public void shareLinkToQq(String title, String summary, String imageUrl, String targetUrl, IUiListener listener) {
        // context must be an Activity; the app name comes from the library's app_name string
        // resource.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        //分享的标题
        params.putString("title", title);
        //分享的消息摘要
        params.putString("summary", summary);
        //这条分享消息被好友点击后的跳转URL
        params.putString("targetUrl", targetUrl);
        //分享图片的URL或者本地路径
        params.putString("imageUrl", imageUrl);
        //应用名称
        params.putString("appName", ResourceUtils.getString(x.lib.R.string.app_name));
        tencent.shareToQQ((Activity) context, params, listener);
    }


    /**
     * isLogin chooses between logging in and binding QQ to the current account once QQ login
     * succeeds. Nothing sets a scheduler before flatMap, so tencent.login runs on the calling
     * thread.
     */
    public void loginQq(boolean isLogin) {
        XLog.i("QQ onClickLogin");
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Skips the SDK call if the subscriber was disposed before this block ran.
                if (e.isDisposed()) {
                    return;
                }
                listener = new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        XLog.i("内容complete");
                        // Only completion emits a value; error and cancel just close the loading
                        // dialog, and nothing flows further.
                        e.onNext(o);
                    }

                    @Override
                    public void onError(UiError uiError) {
                        XLog.i("内容" + uiError.errorMessage);
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onCancel() {
                        XLog.i("内容cancel");
                        ((BaseActivity) context).dismissLoadingDialog();
                    }
                };
                tencent.login((Activity) context, "all", listener);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Runs on subscription, before the create block calls tencent.login, so the dialog
                // is already up while the QQ screen is shown.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).showLoadingDialog();
                }
            }
        })
                .flatMap(new Function<Object, Observable<String>>() {
                    @Override
                    public Observable<String> apply(Object object) throws Exception {
                        // optString returns an empty string for a missing key, so a reply without
                        // a token still reaches the user request.
                        JSONObject jsonObject = (JSONObject) object;
                        String openId = jsonObject.optString("openid");
                        String accessToken = jsonObject.optString("access_token");
                        QqHelper.this.accessToken = jsonObject.optString("access_token");
                        String expiresIn = jsonObject.optString("expires_in");
                        tencent.setOpenId(openId);
                        tencent.setAccessToken(accessToken, expiresIn);

                        // Builds a separate Retrofit with the graph.qq.com base URL instead of the
                        // app's default client, and runs the request on the io scheduler.
                        return ApiClient
                                .newRetrofitBuilder()
                                .baseUrl("https://graph.qq.com")
                                .build()
                                .create(OauthApi.class)
                                .getOauthUser(accessToken, 1)
                                .subscribeOn(Schedulers.io());
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Acts only when context is a BaseActivity; the access token stored from
                        // the login reply goes to the app server with the value 31, as an int for
                        // login and as a string for bind.
                        if (context instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) context;
                            if (isLogin) {
                                baseActivity.login(ApiClient
                                        .getRetrofit()
                                        .create(AppCommonApi.class)
                                        .loginByThirdPartyOAuth(31, accessToken, null));
                            } else {
                                baseActivity.bindOauth("31", accessToken);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the cast, the user request or later steps end here; only the
                        // dialog is closed.
                        XLog.i("内容" + throwable.getMessage());
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissLoadingDialog();
                        }
                    }
                });
    }
}
