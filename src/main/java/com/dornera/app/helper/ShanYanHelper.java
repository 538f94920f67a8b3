/*
 * Runs a one-key phone-number login through OneKeyLoginManager and falls back to LoginActivity
 * when that route is skipped or fails. startOneKeyLogin stores the callback, shows a loading
 * dialog, then either opens LoginActivity at once or pre-fetches phone info, waits 300 ms,
 * installs the page built by buildLoginView and opens it. A custom panel on that page offers other
 * login routes, and each of its handlers acts only when privacyAgreed, which the SDK's action
 * events keep up to date. The SDK reports back through getOpenLoginAuthStatus and
 * getOneKeyLoginStatus, which cast context to BaseActivity, so context must be one.
 */
package com.dornera.app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dornera.app.activity.BaseActivity;
import com.dornera.app.activity.LoginActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.global.App;
import com.dornera.app.widget.TextDrawable;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import app.user.UserSettings;

import org.json.JSONObject;

import x.lib.task.BackgroundTasks;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;

/**
 * The SDK calls this single instance for both the page-opening status and the login result,
 * because startOneKeyLogin passes it as both listeners.
 */
public class ShanYanHelper implements OneKeyLoginListener, OpenLoginAuthListener {

    public Context context;

    /**
     * Replaced by each startOneKeyLogin call and read only in getOneKeyLoginStatus; a null
     * callback just drops the token.
     */
    public OneKeyLoginCallback callback;
    /**
     * Reset to false each time the auth page is about to open, then set from the SDK's type 2
     * action events; the custom panel buttons show a hint instead of acting while it is false.
     */
    public boolean privacyAgreed;

    public ShanYanHelper(Context context) {
        this.context = context;
    }

    /**
     * The four third-party handlers share one pattern: ignore rapid repeat taps, require the
     * agreement box, start the login on context if it is a BaseActivity, then close the auth page
     * so the flow continues in the host activity.
     */
    private void onWechatClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (privacyAgreed) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).loginWeixin(true);
            }
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            XToast.showToast(R.string.login_check_agreement);
        }
    }

    private void onQqClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (privacyAgreed) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).loginQq(true);
            }
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            XToast.showToast(R.string.login_check_agreement);
        }
    }

    private void onWeiboClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (privacyAgreed) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).loginWeibo(true);
            }
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            XToast.showToast(R.string.login_check_agreement);
        }
    }

    /**
     * Unlike the other three, loginHuawei takes no login-mode flag.
     */
    private void onHuaweiClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (privacyAgreed) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).loginHuawei();
            }
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            XToast.showToast(R.string.login_check_agreement);
        }
    }

    /**
     * Clears the stored refresh token before opening LoginActivity; FLAG_ACTIVITY_NEW_TASK lets
     * the start work even when context is not an Activity.
     */
    private void onPhoneLoginClick(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        if (privacyAgreed) {
            Constants.mRefreshToken = "";
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            XToast.showToast(R.string.login_check_agreement);
        }
    }

    /**
     * 闪验一键登录回调
     */
    @Override
    public void getOneKeyLoginStatus(int code, String result) {
        // The raw result is logged only for codes other than 1000, so the successful result
        // holding the token stays out of the log.
        XLog.e("点击一键登录code=" + code + "result==" + (code == 1000 ? "" : result));
        ((BaseActivity) context).dismissLoadingDialog();
        // Three outcomes: 1000 hands the parsed token to the callback, 1011 only closes the page,
        // and any other code clears the refresh token and falls back to LoginActivity.
        if (code == 1000) {
            if (callback != null) {
                callback.callback(parseToken(result));
            }
        } else if (code != 1011) {
            Constants.mRefreshToken = "";
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Reached on every code, so the auth page is asked to close after each one-key result.
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /**
     * auth code 回调
     *
     * @param code   状态码
     * @param result 携带的信息
     */
    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        XLog.e("getAuthCode=" + code + "result=" + result);
        ((BaseActivity) context).dismissLoadingDialog();
        // Only a failed opening is handled here; on 1000 nothing happens and the user continues on
        // the page until getOneKeyLoginStatus or a panel button ends it.
        if (code != 1000) {
            Constants.mRefreshToken = "";
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            OneKeyLoginManager.getInstance().finishAuthActivity();
        }
    }

    /**
     * Builds the full-screen auth page theme: inflates the bottom panel, wires its checkbox and
     * buttons, then sets every layout value on ShanYanUIConfig.Builder. The vertical offsets stack
     * the elements in order (logo 40, number 187, slogan 224, login button and check tip 295,
     * privacy text 332), so moving one can make it overlap its neighbour. The activity argument is
     * used only to inflate the panel and read the saved setting.
     */
    public final ShanYanUIConfig buildLoginView(Context activity) {
        LinearLayout authLoginLayout =
                (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.login_other_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        authLoginLayout.setLayoutParams(params);
        FrameLayout fl_login_wechat = (FrameLayout) authLoginLayout.findViewById(R.id.login_wechat);
        FrameLayout fl_login_qq = (FrameLayout) authLoginLayout.findViewById(R.id.login_qq);
        FrameLayout fl_login_weibo = (FrameLayout) authLoginLayout.findViewById(R.id.login_weibo);
        FrameLayout fl_login_phone = (FrameLayout) authLoginLayout.findViewById(R.id.login_phone);
        FrameLayout fl_login_huawei = (FrameLayout) authLoginLayout.findViewById(R.id.login_huawei);
        LinearLayout ll_personalise_recommend =
                (LinearLayout) authLoginLayout.findViewById(R.id.ll_personalise_recommend);
        // The personalised recommendation row shows only when App reports the setting as visible.
        ll_personalise_recommend.setVisibility(
                App.getInstance().isRecommendSettingVisible() ? View.VISIBLE : View.GONE);
        CheckBox cb_personalise_recommend =
                (CheckBox) authLoginLayout.findViewById(R.id.cb_personalise_recommend);
        // The checkbox starts from the saved setting and writes each toggle straight back, saving
        // through the helper's context rather than the activity argument.
        cb_personalise_recommend.setChecked(UserSettings.getInstance().isPersonaliseRecommend(activity));
        cb_personalise_recommend.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        UserSettings.getInstance().setPersonaliseRecommend(context, isChecked);
                    }
                });

        // The first two buttons show only when their app id is non-empty; WeixinHelper.wxAppId is
        // filled when a WeixinHelper is constructed, so an empty id hides that button.
        // fl_login_weibo and fl_login_huawei stay hidden even though their click handlers are
        // wired below.
        fl_login_wechat.setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        fl_login_qq.setVisibility(TextUtils.isEmpty(QqHelper.appId) ? View.GONE : View.VISIBLE);
        fl_login_weibo.setVisibility(View.GONE);
        fl_login_huawei.setVisibility(View.GONE);

        fl_login_wechat.setOnClickListener(view -> onWechatClick(view));
        fl_login_qq.setOnClickListener(view -> onQqClick(view));
        fl_login_weibo.setOnClickListener(view -> onWeiboClick(view));
        fl_login_huawei.setOnClickListener(view -> onHuaweiClick(view));
        fl_login_phone.setOnClickListener(view -> onPhoneLoginClick(view));

        Drawable backImg = ResourceUtils.getDrawable(R.drawable.bg_home);
        // The back control is a text drawable, the cancel string in bold white at 18dp on a
        // transparent rectangle, instead of an icon.
        TextDrawable back = TextDrawable.builder().beginConfig()
            .textColor(ContextCompat.getColor(context, x.lib.R.color.md_white_1000))
            .fontSize(XDpUtil.dp2px(18.0F))
            .bold()
            .endConfig()
            .buildRect(ResourceUtils.getString(R.string.cancel), Color.TRANSPARENT);
        Drawable log = ResourceUtils.getDrawable(R.drawable.icon_logo);
        Drawable loginBtnImg = ResourceUtils.getDrawable(R.drawable.bg_login_btn);
        Drawable checkUnImg = ResourceUtils.getDrawable(R.drawable.icon_login_uncheck);
        Drawable checkImg = ResourceUtils.getDrawable(R.drawable.icon_login_check);

        // setPrivacyChecked(false) starts the SDK's agreement box unticked, matching privacyAgreed
        // being false when the page opens.
        return new ShanYanUIConfig.Builder()
                .setDialogTheme(false, 360, 640, 0, 0, false)
                .setFullScreen(true)
                .setNavColor(android.graphics.Color.TRANSPARENT)
                .setNavText("")
                .setNavTextColor(-13618893)
                .setNavTextSize(20)

                .setNavReturnImg(back)
                .setNavReturnHidden(false)
                .setNavReturnWidth(36)
                .setNavReturnHeight(25)
                .setAuthBackground(backImg)
                .setLoadingEnabled(false)

                .setLogoImg(log)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoOffsetY(40)
                .setLogoHidden(false)
                .setNumberColor(ResourceUtils.getColor(R.color.txt_white))
                .setNumberOffsetY(187)
                .setNumberSize(28)
                .setLoginButtonText(ResourceUtils.getString(R.string.login_fast))
                .setLoginButtonTextColor(android.graphics.Color.WHITE)
                .setLoginButtonTextSize(18)
                .setLoginButtonImg(loginBtnImg)
                .setLoginButtonWidth(280)
                .setLoginButtonOffsetY(295)
                .setLoginButtonHeight(48)
                .setPrivacyOne(ResourceUtils.getString(R.string.user_agreement_e), Constants.Html.HTML_USER)
                .setPrivacyTwo(ResourceUtils.getString(R.string.privacy_agreement_e), Constants.Html.HTML_PRIVACY)
                .setPrivacyOffsetY(332)
                .setPrivacyText(ResourceUtils.getString(R.string.login_agreement_e), "", "", "", "")
                .setPrivacyTextSize(12)
                .setPrivacyColor(ResourceUtils.getColor(R.color.txt_white_70), -7888641)

                .setUncheckedImg(checkUnImg)
                .setCheckedImg(checkImg)
                .setCheckBoxSize(16, 16)
                .setPrivacyChecked(false)
                .setCheckBoxHidden(false)
                .setPrivacyCenter(true)

                .setCheckTipOffsetY(295)
                .setCheckBoxOffset(0, 7)
                .setCheckBoxMargin(0, 0, 0, 0)
                .setSloganTextColor(ResourceUtils.getColor(R.color.txt_white_70))
                .setSloganOffsetY(224)

                .setSloganTextSize(12)

                /*自定义二方拉起view*/
                .addCustomView(authLoginLayout, false, false, null)
                .build();
    }

    /**
     * Receives the token from a successful one-key result; it is the empty string when the result
     * cannot be parsed or has no token field.
     */
    public interface OneKeyLoginCallback {
        void callback(String token);
    }

    /**
     * 获取token
     */
    public final String parseToken(String result) {
        // Falls back to the empty string: optString gives "" for a missing key, and a malformed or
        // null result ends in the catch with accessToken unchanged. For example {"token":"abc"}
        // yields "abc" and {} yields "".
        String accessToken = "";
        try {
            JSONObject json = new JSONObject(result);
            accessToken = json.optString("token");
            // Only whether the token is empty is logged, never its value.
            XLog.v("token parsed, empty=" + accessToken.isEmpty());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessToken;
    }

    /**
     * 开始
     */
    @SuppressLint("CheckResult")
    public void startOneKeyLogin(OneKeyLoginCallback callback) {
        // Stored first so the asynchronous status callbacks that arrive later can reach it.
        this.callback = callback;
        ((BaseActivity) context).showLoadingDialog();

        // Cleared on every start, before either branch runs.
        Constants.mRefreshToken = "";

        // When switchStatus is 1 the one-key flow is skipped and LoginActivity opens straight
        // away.
        if (Constants.switchStatus == 1) {
            ((BaseActivity) context).dismissLoadingDialog();
            Constants.mRefreshToken = "";
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } else {
            // The pre-fetch code is only logged; the page is configured and opened after the 300
            // ms delay whatever the code is.
            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    XLog.i("ShanYanHelper", "getPhoneInfo" + "预取号=" + code + ", result=" + result);

                    // 延迟 300ms 后再配置并拉起授权页
                    BackgroundTasks.getInstance().postDelayed(new Runnable() {
                        // Only type 2 events change privacyAgreed; code 1 counts as agreed, any
                        // other code as not agreed.
                        private void onPrivacyState(int type, int code, String message) {
                            if (type == 2) {
                                privacyAgreed = code == 1;
                                XLog.e("mPrivacyState = " + privacyAgreed);
                            }
                        }

                        @Override
                        public void run() {
                            // Reset before opening so an agreement given on an earlier page does
                            // not unlock the panel buttons on this one.
                            privacyAgreed = false;
                            // The action listener and theme are both set before openLoginAuth, so
                            // the page opens with this layout and reports its agreement events.
                            OneKeyLoginManager.getInstance().setActionListener(
                                    (type, state, message) -> onPrivacyState(type, state, message));
                            OneKeyLoginManager.getInstance().setAuthThemeConfig(
                                    buildLoginView(context.getApplicationContext()), null);

                            // Because both listeners are this helper, getOpenLoginAuthStatus hears
                            // about the opening and getOneKeyLoginStatus about the login.
                            OneKeyLoginManager.getInstance().openLoginAuth(false, ShanYanHelper.this, ShanYanHelper.this);
                        }
                    }, 300L);
                }
            });
        }
    }
}
