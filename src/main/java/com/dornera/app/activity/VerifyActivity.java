/*
 * Runs the SMS code step of phone login or phone binding. init reads the phone number and any code
 * passed in the intent, starts a 60-second resend countdown through handler and countdownRunnable,
 * and fills in the code after a delay. The submit button, the keyboard's next action and Enter in
 * the invitation field each lead to a login request, and in the bind flow the submit button also
 * sends a phone-code check. Resending goes through sendVerifyCode, which may first require a
 * security check in PigWebDialog; its outcome returns as a CHECK_SECURITY event that repeats the
 * send with the session data.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SecurityEntity;
import com.dornera.app.widget.PasteEditText;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import app.http.AppCommonApi;
import app.http.RequestHelper;
import app.http.UserApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XAppUtils;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;
import x.lib.utils.XSystemUtil;

public class VerifyActivity extends BaseActivity implements View.OnKeyListener {

    @BindView(R.id.verify_back)
    public TextView mBackView;
    @BindView(R.id.verify_tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.verify_edit)
    public EditText mEditText;
    @BindView(R.id.verify_tv_second)
    public TextView mTvSecond;
    @BindView(R.id.login_btn_ok)
    public TextView mBtnOk;
    @BindView(R.id.invitation_view)
    public View mInvitationView;
    @BindView(R.id.invitation_edit)
    public PasteEditText mInvitationEdit;
    public Handler handler = new Handler();
    /**
     * Holds 60 only while no countdown is running; any other value means a countdown is in
     * progress and resend clicks are ignored.
     */
    public int countdown = 60;
    public String phone;
    /**
     * When true, neither submitVerify nor onKey sends the login request.
     */
    public boolean isBind;
    public int codeType = 0;//0：登录流程（验证码类型101），104：设置绑定手机
    /**
     * Set by the paste callback and consumed by the next text change, so only pasted text has its
     * markers stripped.
     */
    public boolean invitationPasted;
    public PigWebDialog securityDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(this);
        // A transparent status bar with fitsSystemWindows(false) lets the layout draw under the
        // bar, which is why initViews pushes the back view down by the bar height.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        // The views must be bound above before initViews touches them, and init runs last because
        // it starts the countdown on mTvSecond.
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {//初始化控件
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBackView.getLayoutParams();
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(this);
        mBackView.setLayoutParams(layoutParams);
        isBind = getIntent().getBooleanExtra("isBind", false);
        getIntent().getBooleanExtra("isNew", false);

        // The mere presence of the extra switches the button text to the bind-phone title, even
        // when its value is 0.
        if (getIntent().hasExtra("codeType")) {
            codeType = getIntent().getIntExtra("codeType", 0);
            mBtnOk.setText(getString(R.string.title_bind_phone));
        }
    }

    @Override
    public void initClicks() {//初始化点击事件
        mInvitationEdit.setOnKeyListener(this);
        mInvitationEdit.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                invitationPasted = true;
            }
        });
        mInvitationEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (invitationPasted) {
                    // Cleared before setText because setText fires afterTextChanged again; with
                    // the flag already false, that nested call leaves the text alone.
                    invitationPasted = false;
                    if (isInvitationCodeValid(s.toString())) {
                        // Drops the first and last characters, the '#' and '$' markers, so a paste
                        // of "#Ab12$" leaves "Ab12"; pasted text that fails the pattern stays as
                        // pasted.
                        mInvitationEdit.setText(s.toString().substring(1, s.toString().length() - 1));
                    }
                }
            }
        });
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The next action submits only while the invitation row is hidden, as init leaves
                // it; otherwise returning false leaves the action to default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT
                        && mInvitationView.getVisibility() == View.GONE) {
                    submitVerify();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void init() { //初始化数据
        phone = getIntent().getStringExtra("PHONE");
        String hadCode = getIntent().getStringExtra("CODE");
        // Only the last four characters are shown, so the PHONE extra must be non-null and at
        // least four characters long or this throws.
        mTvPhone.setText(String.format(getString(R.string.login_already_send_code), phone.substring(phone.length() - 4)));
        // Posting at once makes the first tick run immediately and drop countdown to 59, which
        // also blocks resend right away.
        handler.post(countdownRunnable);
        fillCodeDelayed(hadCode);
        String clipboardContentTest = XSystemUtil.getClipboardContentTest(mContext);
        // Clipboard text in the "#code$" form is put into the invitation field without its
        // markers, by the same rule as a paste.
        if (isInvitationCodeValid(clipboardContentTest)) {
            mInvitationEdit.setText(clipboardContentTest == null ? "" : clipboardContentTest.substring(1, clipboardContentTest.length() - 1));
        }
        mInvitationView.setVisibility(View.GONE);
    }

    public final void fillCodeDelayed(String code) {
        // Null or empty codes are skipped; otherwise, after 1000 ms, the code is written and the
        // cursor is placed after its last character.
        if (!TextUtils.isEmpty(code)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditText.setText(code);
                    mEditText.setSelection(code.length());
                }
            }, 1000);
        }
    }

    public final String getText(EditText editText) {
        return editText.getText().toString();
    }

    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers the count and reschedules itself a second later; at countdown 2 the
            // tick shows "1s", and the next tick, seeing 1, resets to 60 and shows the resend
            // text, so a run displays 59s down to 1s.
            if (countdown > 1) {
                --countdown;
                mTvSecond.setText(countdown + "s");
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                countdown = 60;
                mTvSecond.setText(getString(R.string.login_send_code_again));
            }
        }
    };

    @OnClick({R.id.verify_back, R.id.verify_tv_second, R.id.login_btn_ok})
    public void onViewClicked(View view) {
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.verify_back://返回
                finish();
                break;
            case R.id.verify_tv_second://重发验证码
                // Resend is allowed only once the countdown has reset to 60; the area code stored
                // under AREA_CODE defaults to an empty string.
                if (countdown != 60) return;
                if (codeType == 104) { //设置绑定手机
                    String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
                    sendVerifyCode(phone, 104, false, area, null, null, null, null);
                } else {
                    String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
                    sendVerifyCode(phone, 101, false, area, null, null, null, null);
                }
                break;
            case R.id.login_btn_ok:
                submitVerify();
                break;
        }
    }

    public final void submitVerify() {
        if (TextUtils.isEmpty(getText(mEditText))) {
            XToast.showToast(getString(R.string.login_please_enter_verify_code));
            return;
        }
        // In the bind flow this sends the phone-code check, which closes the screen when it
        // succeeds.
        if (codeType == 104) { //设置绑定手机
            checkVerifyCode();
        }
        // Login is requested only when isBind is false and the invitation field is empty or holds
        // a valid code.
        if (!isBind) {
            String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
            if (checkInvitationCode()) {
                login(ApiClient.getRetrofit().create(AppCommonApi.class).loginBySmsCode(phone, getText(mEditText), getText(mInvitationEdit), Constants.mRefreshToken, area));
            } else {
                XToast.showToast(R.string.enter_invitation_code_check);
                return;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts once per Enter press, on key release, with the same code and invitation checks as
        // the login part of submitVerify; it returns true only when a prompt was shown.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
            if (TextUtils.isEmpty(getText(mEditText))) {
                XToast.showToast(getString(R.string.login_please_enter_verify_code));
                return true;
            }
            if (!isBind) {
                if (checkInvitationCode()) {
                    login(ApiClient.getRetrofit().create(AppCommonApi.class).loginBySmsCode(phone, getText(mEditText), getText(mInvitationEdit), Constants.mRefreshToken, area));
                } else {
                    XToast.showToast(R.string.enter_invitation_code_check);
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean checkInvitationCode() {
        // The field holds the code without markers, so they are added back before matching: an
        // empty field passes, "Ab12" passes as "#Ab12$", and "Ab-12" fails.
        return TextUtils.isEmpty(getText(mInvitationEdit)) || isInvitationCodeValid(("#" + getText(mInvitationEdit) + "$"));
    }

    //校验邀请码是否符合规范
    public static boolean isInvitationCodeValid(String invitationCode) {
        if (TextUtils.isEmpty(invitationCode)) return false;
        // Requires a '#', then one or more ASCII letters or digits, then a '$', with nothing
        // before or after.
        return invitationCode.matches("^\\#[0-9A-Za-z]+\\$$");
    }

    public final void checkVerifyCode() {
        String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
        // A successful result closes the screen; a failed one shows its message, and errors get no
        // handling in this listener.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).verifyPhoneCode(phone, getText(mEditText), area))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity entity) {
                        if (entity.isSuccess()) finish();
                        else XToast.showToast(entity.getMsg());
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * 验证码接口
     *
     * @param phone    手机号码
     * @param codeType 验证码类型 101：登录 104：绑定手机号
     */
    public final void sendVerifyCode(String phone, int codeType, boolean resend, String area, String sessionid, String sig, String session, String scene) {
        ApiClient.getRetrofit().create(AppCommonApi.class).sendSmsCode(phone, codeType, resend, area, sessionid, sig, session, scene)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CodeEntity> entity) {
                        if (entity.isSuccess()) {
                            XKeyboardUtil.hideKeyboard(mActivity);
                            // When the server asks for validation, no countdown starts and the
                            // send is repeated after CHECK_SECURITY; otherwise the countdown
                            // restarts from 60 and any code in the data is filled in after a
                            // second.
                            if (entity.getData().isNeedValid()) {
                                showSecurityDialog();
                            } else {
                                XToast.showToast(R.string.verification_code_sent);
                                handler.post(countdownRunnable);
                                fillCodeDelayed(entity.getData().getCode());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public final void showSecurityDialog() {
        securityDialog = PigWebDialog.getInstance("http://valid.m.voicechat.example");
        securityDialog.show(getSupportFragmentManager(), "security");
    }

    @Override
    public void onXEventMainThread(final XEvent event) {
        super.onXEventMainThread(event);
        if (event.eventType.equals("CHECK_SECURITY")) {
            // Relies on showSecurityDialog having set securityDialog, and on the event object
            // being a SecurityEntity whose session id, sig, token and scene go into the repeated
            // send.
            securityDialog.dismiss();
            String area = (String) SpUtils.get(mContext, "AREA_CODE", "");
            SecurityEntity entity = (SecurityEntity) event.eventObject;
            sendVerifyCode(phone, codeType, false, area, entity.getSessionId(), entity.getSig(), entity.getToken(), entity.getScene());
        }
    }
}
