/*
 * Runs the phone-number sign-in and phone-binding screen: the user enters a number and either asks
 * for an SMS code or, after switching modes, signs in with a password, with third-party login
 * buttons alongside. onCreate starts the country-code download, sets up views for bind or login
 * mode, then init() hides options that are not available. The chosen country id is kept in shared
 * preferences under AREA_CODE; updateAreaCodeText and onActivityResult write it, and each request
 * reads it. A code request may answer that extra verification is needed, in which case a web
 * dialog runs and a CHECK_SECURITY event resends the request with its session data.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.gyf.immersionbar.ImmersionBar;
import com.laylib.security.lib.SecurityLib;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LoginEntity;
import com.dornera.app.entity.SecurityEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.global.App;
import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.WeiboHelper;
import com.dornera.app.helper.WeixinHelper;
import com.dornera.app.util.SPLanguageUtil;
import com.dornera.app.widget.dialog.CancellationDialog;
import com.dornera.app.widget.dialog.CancellationTwoDialog;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.wangcheng.olive.R;

import app.util2.PasswordEncryptor;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XAppUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XSystemUtil;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

import app.user.UserSettings;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_btn_ok)
    public TextView mBtnOk;
    @BindView(R.id.login_check)
    public CheckBox mCheckBox;
    @BindView(R.id.login_qq)
    public View mQqView;
    @BindView(R.id.login_wechat)
    public View mWeChatView;
    @BindView(R.id.login_weibo)
    public View mWeiBoView;
    @BindView(R.id.login_phone)
    public View mPhoneView;
    @BindView(R.id.login_back)
    public TextView mBackView;
    @BindView(R.id.login_agreement)
    public TextView mAgreement;
    @BindView(R.id.login_other)
    public View mOtherLayout;
    @BindView(R.id.login_welcome)
    public TextView mWelcome;
    @BindView(R.id.login_welcome_intro)
    public TextView mWelcomeIntro;
    @BindView(R.id.login_change)
    public TextView loginChange;
    @BindView(R.id.login_pwd_edit)
    public EditText loginPwdEdit;
    @BindView(R.id.login_pwd_edit_clear)
    public ImageView loginPwdEye;
    @BindView(R.id.login_edit_clear)
    public ImageView loginEdtClear;
    @BindView(R.id.login_edit)
    public EditText mEditText;
    @BindView(R.id.login_area)
    public TextView loginArea;
    @BindView(R.id.login_huawei)
    public View mHuaWeiView;
    @BindView(R.id.cb_personalise_recommend)
    public CheckBox mCbPersonaliseRecommend;
    @BindView(R.id.ll_personalise_recommend)
    public LinearLayout mLlPersonaliseRecommend;

    /**
     * Read from the "isBind" intent extra in initViews(), which must run before init() because
     * init() uses it to hide the third-party login row; it also picks the titles and is passed on
     * to VerifyActivity.
     */
    public boolean bindMode;

    /**
     * Kept so that onXEventMainThread can dismiss the dialog once the CHECK_SECURITY event
     * arrives; it is only assigned in showSecurityDialog().
     */
    public PigWebDialog securityDialog;
    /**
     * 是否显示账号注销dialog
     */
    public boolean showCancelDialog = false;
    /**
     * Starts as an empty list so updateAreaCodeText() just finds no match if called before the
     * download finishes; loadAreaCodes() replaces the whole list on success.
     */
    public List<AreaCodeENtity> areaCodes = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        //状态栏颜色
        ImmersionBar.with(this)
                .fitsSystemWindows( false )
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        //设置登陆界面的区号和地区文字
        loadAreaCodes();
        // Order matters: initViews() sets bindMode, which init() then reads. loadAreaCodes() runs
        // first but is asynchronous, so its label update lands after all three calls.
        initViews();
        initClicks();
        init();

        // Resets the shared static flag each time this screen is created.
        Constants.isShowRepeatLogin = false;

        Intent intent = getIntent();
        // Only when the caller sent "isShow" are the account-cancel, account-security and settings
        // screens closed; the cancellation dialog is then shown only if the flag is true.
        if (intent.hasExtra("isShow")) {
            showCancelDialog = intent.getBooleanExtra("isShow", false);
            XAppManager.getAppManager().finishActivity(CancelAccountActivity.class);
            XAppManager.getAppManager().finishActivity(AccountSecurityActivity.class);
            XAppManager.getAppManager().finishActivity(SettingActivity.class);
            if (showCancelDialog) {
                new CancellationDialog(this).show();
            }
        }
        // The personalised-recommendation checkbox appears only for the distribution channel that
        // App's channel check flags; it starts from the saved UserSettings value and writes every
        // change straight back.
        if (App.getInstance().isVivoChannel()) {
            mLlPersonaliseRecommend.setVisibility(View.VISIBLE);
            mCbPersonaliseRecommend.setChecked(UserSettings.getInstance().isPersonaliseRecommend(this));
            mCbPersonaliseRecommend.setOnCheckedChangeListener((buttonView, isChecked) ->
                    UserSettings.getInstance().setPersonaliseRecommend(mContext, isChecked));
        } else {
            mLlPersonaliseRecommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startActivityForResult in the area-click handler; a null data
        // intent (for example, the user backed out) leaves the label and stored code unchanged.
        if (requestCode == 1 && null != data) {
            AreaCodeENtity codeENtity = (AreaCodeENtity) data.getSerializableExtra("country");
            // The label format is "<name> +<area code>", e.g. a country entry with area code 44
            // gives "Name +44". Language 2 and an English locale use getEnglishName(); language 1
            // and other locales use getCountry(). The country id is stored as a String through +
            // "", because the login button casts the stored value back to String.
            if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 2) {
                loginArea.setText(codeENtity.getEnglishName() + " " + "+" + codeENtity.getAreaCode());
                SpUtils.put(mContext, "AREA_CODE", codeENtity.getCountryId() + "");
            } else if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 1) {
                loginArea.setText(codeENtity.getCountry() + " " + "+" + codeENtity.getAreaCode());
                SpUtils.put(mContext, "AREA_CODE", codeENtity.getCountryId() + "");
            } else {
                if (SPLanguageUtil.getInstance(this).getLocale().equals(Locale.ENGLISH)) {
                    loginArea.setText(codeENtity.getEnglishName() + " " + "+" + codeENtity.getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", codeENtity.getCountryId() + "");
                } else {
                    loginArea.setText(codeENtity.getCountry() + " " + "+" + codeENtity.getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", codeENtity.getCountryId() + "");
                }
            }
        }
    }

    @Override
    public void initViews() {
        // The status bar is made transparent and fitsSystemWindows is off, so content draws under
        // it; pushing the back button down by the status bar height keeps it tappable.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBackView.getLayoutParams();
        params.topMargin = XAppUtils.getStatusBarHeight(this);
        mBackView.setLayoutParams(params);
        // The eye icon's tag records password visibility (0 hidden, 1 shown). It must be set here
        // because the click handler unboxes getTag() as an int, which would throw on a null tag.
        loginPwdEye.setTag(0);
        bindMode = getIntent().getBooleanExtra("isBind", false);
        mWelcome.setText(bindMode ? R.string.title_bind_phone : R.string.enter_phone_number);
        mWelcomeIntro.setText(bindMode ? "" : getString(R.string.unregest_hint));
        mPhoneView.setVisibility(View.GONE);
        loginChange.setVisibility(bindMode ? View.GONE : View.VISIBLE);
        // A transparent highlight colour stops the system drawing a coloured box over the
        // agreement text when a link span is tapped.
        mAgreement.setHighlightColor(ContextCompat.getColor(mContext, x.lib.R.color.transparent));
        String userAgreement = getString(R.string.login_user_agreement);
        String privacyAgreement = getString(R.string.login_privacy_agreement);
        String agreement = String.format(getString(R.string.login_agreement), userAgreement, privacyAgreement);
        // indexOf locates each link text inside the formatted sentence. For "Agree A and B", the
        // user span covers [6,7) and the privacy span runs from index 12 to the end of the string
        // (13), not just to the end of its own text.
        new XTextViewSetSpan(mAgreement, agreement)
                .setTextClickSpan(
                        agreement.indexOf(userAgreement),
                        agreement.indexOf(userAgreement) + userAgreement.length(),
                        new XClickableSpan(this, R.color.txt_blue, v -> openUserAgreement(v))
                ).setTextClickSpan(
                agreement.indexOf(privacyAgreement),
                agreement.length(),
                new XClickableSpan(this, R.color.txt_blue, v -> openPrivacyAgreement(v))
        ).show();
    }

    private void openUserAgreement(View v) {
        Intent login = new Intent(mContext, WebViewActivity.class);
        login.putExtra("url", Constants.Html.HTML_USER);
        login.putExtra("title", getString(R.string.user_agreement));
        startActivity(login);
    }

    private void openPrivacyAgreement(View v) {
        Intent login = new Intent(mContext, WebViewActivity.class);
        login.putExtra("url", Constants.Html.HTML_PRIVACY);
        login.putExtra("title", getString(R.string.privacy_agreement));
        startActivity(login);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.login_btn_ok, R.id.login_wechat, R.id.login_qq, R.id.login_weibo,
            R.id.login_agreement, R.id.login_back, R.id.login_edit_clear, R.id.login_pwd_edit_clear, R.id.login_change, R.id.login_huawei, R.id.login_phone})
    public void onViewClicked(View v) {
        // Repeated taps within the fast-double-click window are dropped, so a login or code
        // request is not sent twice.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.login_edit_clear:
                mEditText.setText("");
                break;
            case R.id.login_change:
                // Password-field visibility is the mode flag that the OK button checks. Leaving
                // password mode clears the typed password and hides the eye icon, so a stale
                // password cannot be sent later.
                if (loginPwdEdit.getVisibility() != View.VISIBLE) {
                    loginPwdEdit.setVisibility(View.VISIBLE);
                    mWelcome.setText(R.string.login_by_pwd_hint);
                    mWelcomeIntro.setText("");
                    loginChange.setText(getString(R.string.login_change_verify));
                    mBtnOk.setText(getString(R.string.login_verify));
                } else {
                    loginPwdEdit.setText("");
                    loginPwdEdit.setVisibility(View.GONE);
                    loginPwdEye.setVisibility(View.GONE);
                    mWelcome.setText(R.string.enter_phone_number);
                    mWelcomeIntro.setText(R.string.unregest_hint);
                    loginChange.setText(getString(R.string.login_change_pwd));
                    mBtnOk.setText(getString(R.string.login_get_verify_code));
                }
                break;
            case R.id.login_pwd_edit_clear:
                // Toggles between the password mask and plain text while the tag and icon stay in
                // step; the tag is set to 0 in initViews() so the first tap always reveals.
                if ((int) loginPwdEye.getTag() == 1) {
                    //隐藏密码
                    loginPwdEye.setTag(0);
                    loginPwdEye.setImageResource(R.drawable.icon_login_eye_close);
                    loginPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    //显示密码
                    loginPwdEye.setTag(1);
                    loginPwdEye.setImageResource(R.drawable.icon_login_eye);
                    loginPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.login_agreement:
                mCheckBox.setChecked(!mCheckBox.isChecked());
                break;
            case R.id.login_btn_ok:
                // Every login path, this one and the third-party buttons, is refused with a toast
                // until the agreement checkbox is ticked.
                if (!mCheckBox.isChecked()) {
                    XToast.showToast(R.string.login_check_agreement);
                    return;
                }
                // An empty string is used when no country has ever been stored, e.g. when the
                // country list failed to load.
                String countryId = (String) SpUtils.get(mContext, "AREA_CODE", "");
                if (loginPwdEdit.getVisibility() == View.VISIBLE) {
                    // Checks run in order (phone present, phone format, then password present),
                    // and the first failure shows its toast and stops.
                    if (TextUtils.isEmpty(readText(mEditText))) {
                        XToast.showToast(R.string.login_enter_phone_number);
                        return;
                    }
                    if (!isValidPhone(readText(mEditText))) {
                        XToast.showToast(R.string.login_enter_phone_error);
                        return;
                    }
                    if (TextUtils.isEmpty(readText(loginPwdEdit))) {
                        XToast.showToast(R.string.please_input_pwd_hint);
                        return;
                    }
                    login2(readText(mEditText), readText(loginPwdEdit), countryId);
                } else {
                    if (TextUtils.isEmpty(readText(mEditText))) {
                        XToast.showToast(R.string.login_enter_phone_number);
                        return;
                    }
                    if (!isValidPhone(readText(mEditText))) {
                        XToast.showToast(R.string.login_enter_phone_error);
                        return;
                    }
                    // The first code request sends null for all four verification fields; they are
                    // filled in only when the CHECK_SECURITY event triggers a resend.
                    sendCode(readText(mEditText), 101, false, countryId, null, null, null, null);
                }
                break;
            case R.id.login_wechat:
                if (!mCheckBox.isChecked()) {
                    XToast.showToast(R.string.login_check_agreement);
                    return;
                }
                // Clearing the shared refresh token before each third-party login means init()
                // will show the third-party row again if this screen is reopened.
                Constants.mRefreshToken = "";
                loginWeixin(true);
                break;
            case R.id.login_qq:
                if (!mCheckBox.isChecked()) {
                    XToast.showToast(R.string.login_check_agreement);
                    return;
                }
                Constants.mRefreshToken = "";
                loginQq(true);
                break;
            case R.id.login_weibo:
                if (!mCheckBox.isChecked()) {
                    XToast.showToast(R.string.login_check_agreement);
                    return;
                }
                Constants.mRefreshToken = "";
                loginWeibo(true);
                break;
            case R.id.login_huawei:
                if (!mCheckBox.isChecked()) {
                    XToast.showToast(R.string.login_check_agreement);
                    return;
                }
                Constants.mRefreshToken = "";
                loginHuawei();
                break;
            default:
                break;
        }
    }

    @OnLongClick(R.id.login_welcome)
    public boolean onLongClick() {
        // A long press on the welcome title copies the device id from SecurityLib to the clipboard
        // and shows it; returning true consumes the long press.
        String androidId = SecurityLib.instance.getDeviceId(this);
        XSystemUtil.copy(this, androidId);
        XToast.showToast(androidId);
        return true;
    }

    /**
     * 账号密码登录
     */
    public final void login2(final String phone, final String pwd, final String countryId) {
        // The password goes through PasswordEncryptor.encode before it is sent, and
        // RequestHelper.request wraps the call before ProgressSubscriber, which displays the
        // progress dialog.
        RequestHelper.request(mContext,
                ApiClient.createService(AppCommonApi.class)
                        .loginByPassword( phone, PasswordEncryptor.encode(pwd), countryId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<LoginEntity>>() {
            @Override
            public void onNext(ResultEntity<LoginEntity> resultEntity) {
                if (resultEntity.isSuccess()) {
                    User user = new User();
                    CrashReport.setUserId(resultEntity.getData().getUserId());
                    SecurityLib.instance.setToken(resultEntity.getData().getToken());
                    // During the cool-off period a confirmation dialog is shown whose confirm
                    // action hands the whole result to cancelLogout. The code does not wait for
                    // it: the user record is still saved and the screen still finishes below.
                    if (resultEntity.getData().isCoolPeriod()) {
                        new CancellationTwoDialog(mContext) {
                            @Override
                            public void sure() {
                                LoginActivity.this.cancelLogout(resultEntity);
                            }
                        }.show();
                        dismissLoadingDialog();
                    }
                    user.setUserId(resultEntity.getData().getUserId());
                    user.setToken(resultEntity.getData().getToken());
                    user.setImToken(resultEntity.getData().getImToken());
                    // Builds a fresh User from the response's user id, token and IM token and
                    // records it through GreenDaoManager as the last login. The crash-reporting
                    // user id and the SecurityLib token have already been set from the same data.
                    GreenDaoManager.getInstance().updateLastLogin(user);

                    Constants.isNew = resultEntity.getData().isNew();
                    Constants.registerIn = resultEntity.getData().isNew();

                    // When the server asks for a profile, the progress dialog is closed and
                    // InformActivity is started with the market-invite flag; the login event is
                    // still posted and this screen still finishes.
                    if (resultEntity.getData().isNeedProfile()) {
                        dismissLoadingDialog();
                        InformActivity.start(mContext, resultEntity.getData().isEnableMarketInvite());
                    }
                    // Other screens learn of the login through this "event_login" EventBus event,
                    // which carries the User just saved.
                    EventBus.getDefault().post(
                            new XEvent("event_login", user));
                    finish();
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    public final String readText(EditText editText) {
        return editText.getText().toString();
    }

    @Override
    public void initClicks() {

    }

    /**
     * 手机号检验
     */
    public final boolean isValidPhone(String value) throws PatternSyntaxException {
        String number = value;
        // Accepts exactly 11 digits starting with 1: "13800138000" matches; "23800138000" fails on
        // the first digit and "1380013800" (10 digits) fails on length. The country selection is
        // not consulted.
        String China= "^((1[0-9][0-9]))\\d{8}$";


        Pattern p = Pattern.compile(China);
        Matcher m = p.matcher(number);
        if (m.matches()) {
            return true;
        }
        return false;
    }

    @OnTextChanged(value = R.id.login_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPhoneTextChanged(CharSequence s, int start, int before, int count) {
        // The clear icon is shown only while the phone field has text; init() does not hide it, so
        // it stays in whatever state the layout gives it until the first edit.
        loginEdtClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @OnTextChanged(value = R.id.login_pwd_edit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onPassTextChanged(CharSequence s, int start, int before, int count) {
        // The eye icon follows the password text: it is visible only when something has been
        // typed, and init() hides it at start.
        loginPwdEye.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

    }

    /**
     * 获取验证码
     */
    public final void sendCode(final String phone, final int type, final boolean remind,
                          final String countryId, final String sessionId, final String sig, final String token, final String scene) {

        // Unlike the other requests, this one builds its chain by hand: network on the io
        // scheduler, results on the main thread, composed with the base class's bindToLifecycle().
        ApiClient.getRetrofit().create(AppCommonApi.class)
                .sendSmsCode(
                        phone, type, remind, countryId, sessionId, sig, token, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
            @Override
            public void onNext(ResultEntity<CodeEntity> resultEntity) {
                if (resultEntity.isSuccess()) {
                    XKeyboardUtil.hideKeyboard(mActivity);
                    // On success the keyboard is hidden first. If the server wants extra
                    // verification, the web dialog opens and the flow continues in
                    // onXEventMainThread; otherwise VerifyActivity receives the phone (re-read
                    // from the field), the returned code, the bind flag and the isNew flag.
                    if (resultEntity.getData().isNeedValid()) {
                        showSecurityDialog();
                    } else {
                        Intent verifyIntent = new Intent(mContext, VerifyActivity.class);
                        verifyIntent.putExtra("PHONE", readText(mEditText));
                        verifyIntent.putExtra("CODE", resultEntity.getData().getCode());
                        verifyIntent.putExtra("isBind", bindMode);
                        verifyIntent.putExtra("isNew", resultEntity.getData().isNew());
                        startActivity(verifyIntent);
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    public final void showSecurityDialog() {
        // The dialog instance is kept in securityDialog so the CHECK_SECURITY handler can close it
        // later.
        securityDialog = PigWebDialog.getInstance("http://valid.m.appserver.example");
        securityDialog.show(getSupportFragmentManager(), "security");
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // A CHECK_SECURITY event carries a SecurityEntity. The dialog is closed, AREA_CODE is read
        // again in case it changed, and the code request is resent with the same type 101 plus the
        // session id, sig, token and scene from the entity.
        if (event.eventType.equals("CHECK_SECURITY")) {
            securityDialog.dismiss();
            String countryId = (String) SpUtils.get(mContext, "AREA_CODE", "");
            SecurityEntity entity = (SecurityEntity) event.eventObject;
            sendCode(readText(mEditText), 101, false,
                    countryId, entity.getSessionId(), entity.getSig(), entity.getToken(),
                    entity.getScene());
        }

    }

    @OnClick(R.id.login_area)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, AreaCodeActivity.class);
        // The selected language value is passed under the "isChina" key, and request code 1 must
        // match the check in onActivityResult.
        intent.putExtra("isChina", SPLanguageUtil.getInstance(this).getSelectedLanguage());
        startActivityForResult(intent, 1);
    }

    @Override
    public void init() {
        // The third-party login row is hidden in bind mode, or while a refresh token is present;
        // the button handlers empty that token before each third-party login.
        mOtherLayout.setVisibility(bindMode || !TextUtils.isEmpty(Constants.mRefreshToken) ? View.GONE : View.VISIBLE);
        mHuaWeiView.setVisibility(View.GONE);
        // Each third-party button is hidden when its helper's app id is empty, so only configured
        // providers are offered.
        if (TextUtils.isEmpty(QqHelper.appId))
            mQqView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(WeixinHelper.wxAppId))
            mWeChatView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(WeiboHelper.weiboAppId))
            mWeiBoView.setVisibility(View.GONE);
        // Hiding the password field puts the screen in SMS-code mode at start, because the OK
        // button and the mode switch both branch on this field's visibility.
        loginPwdEdit.setVisibility(View.GONE);
        loginPwdEye.setVisibility(View.GONE);
    }

    public final void loadAreaCodes() {
        RequestHelper.request(mContext,
                ApiClient.createService(AppCommonApi.class)
                        .getCountryPhoneCode())
                .subscribe(new ProgressSubscriber<ResultEntity<ListEntity<AreaCodeENtity>>>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AreaCodeENtity>>>
                () {
            @Override
            public void onNext(ResultEntity<ListEntity<AreaCodeENtity>> resultEntity) {
                if (resultEntity.isSuccess()) {
                    // On success the whole list is replaced and the label refreshed; on failure
                    // only a toast appears, and AREA_CODE keeps any value stored before.
                    areaCodes = resultEntity.getData().getList();
                    updateAreaCodeText();
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }

    /**
     * 根据语言刷新 登录区域码页对应的语言文本
     */
    public final void updateAreaCodeText() {
        if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 2) {//英文
            // Every entry is scanned against a localized short-name string without breaking, so if
            // several entries match, the last one decides the label and stored id. If none match,
            // neither the label nor AREA_CODE changes. The branches choose the name field and
            // short name just as onActivityResult chooses its display name.
            for (int i = 0; i < areaCodes.size(); i++) {
                if (areaCodes.get(i).getShortName().equals(getString(R.string.us))) {
                    loginArea.setText(areaCodes.get(i).getEnglishName() + " " + "+" + areaCodes.get(i).getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId() + "");
                }
            }
        } else if (SPLanguageUtil.getInstance(this).getSelectedLanguage() == 1) {
            for (int i = 0; i < areaCodes.size(); i++) {
                if (areaCodes.get(i).getShortName().equals(getString(R.string.china))) {
                    loginArea.setText(areaCodes.get(i).getCountry() + " " + "+" + areaCodes.get(i).getAreaCode());
                    SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId() + "");
                }
            }
        } else {
            if (SPLanguageUtil.getInstance(this).getLocale().equals(Locale.ENGLISH)) {
                for (int i = 0; i < areaCodes.size(); i++) {
                    if (areaCodes.get(i).getShortName().equals(getString(R.string.us))) {
                        loginArea.setText(areaCodes.get(i).getEnglishName() + " " + "+" + areaCodes.get(i).getAreaCode());
                        SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId() + "");
                    }
                }
            } else {
                for (int i = 0; i < areaCodes.size(); i++) {
                    if (areaCodes.get(i).getShortName().equals(getString(R.string.china))) {
                        loginArea.setText(areaCodes.get(i).getCountry() + " " + "+" + areaCodes.get(i).getAreaCode());
                        SpUtils.put(mContext, "AREA_CODE", areaCodes.get(i).getCountryId() + "");
                    }
                }
            }
        }
    }
}
