/*
 * Lets the user set or reset a password after confirming a code sent by SMS to the phone number
 * passed in the starting intent. Tapping the resend label calls requestVerifyCode, which either
 * opens a security web dialog or starts a 60-second countdown and may fill the code in
 * automatically. Tapping submit validates both fields, then checkVerifyCode confirms the code with
 * the server and, only on success, submitPassword sends the encrypted password and closes the
 * screen. isSetPwd selects the request type, 103 or 106, for both the send and verify calls, and
 * countdown doubles as the guard that blocks resending while it is below 60.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AreaCodeENtity;
import com.dornera.app.entity.CancellationVerityEntity;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import app.util2.PasswordEncryptor;
import app.util2.SpUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.http.AppCommonApi;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginPwdActivity extends BaseActivity {

    @BindView(R.id.login_pwd_title)
    public TextView mTvPhone;
    @BindView(R.id.verify_tv_second)
    public TextView mTvSecond;
    @BindView(R.id.verify_edit)
    public EditText verifyEdit;
    @BindView(R.id.pwd_edit)
    public EditText pwdEdit;
    @BindView(R.id.login_pwd_submit)
    public TextView mSubmit;
    /**
     * Not bound by annotation; created in initViews from the login_toolbar id.
     */
    public XToolBar toolbar;

    /**
     * phoneNumber is sent in requests while userPhone is only shown in the title text; areaCode is
     * read from shared preferences each time a code is requested and reused by checkVerifyCode, so
     * it stays null until the resend label is tapped.
     */
    public String areaCode, phoneNumber, userPhone;
    /**
     * 60 means idle: onViewClicked only sends a new code when countdown equals 60, and
     * countdownRunnable restores 60 when the timer ends.
     */
    public int countdown = 60;
    public boolean isSetPwd;

     /**
      * Created while the activity is constructed on the main thread, so posted runnables run on
      * the UI thread where the views can be updated.
      */
     public Handler handler = new Handler();
     // Ticks the resend button down once a second, then resets it
     public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace from 60: the first run predecrements to 59 and shows "59s", each later run one
            // second apart shows one less, the run that turns 2 into 1 shows "1s", and the next
            // run sees 1, resets to 60 and restores the resend text in red.
            if (countdown > 1) {
                mTvSecond.setText(String.format("%ss", --countdown));
                mTvSecond.setTextColor(ContextCompat.getColor(mContext, x.lib.R.color.txt_303));
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                countdown = 60;
                mTvSecond.setText(getString(R.string.login_send_code_again));
                mTvSecond.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
            }
        }
    };

    public PigWebDialog webDialog;

    /**
     * Shown instead of the countdown when the server answers that extra validation is needed; the
     * dialog is kept in webDialog and added under the tag "security".
     */
    public final void showSecurityDialog() {
        webDialog = PigWebDialog.getInstance("http://valid.m.sample.example");
        webDialog.show(getSupportFragmentManager(), "security");
    }
    
    /**
     * Empty or null codes are ignored; otherwise the code is written into verifyEdit a second
     * later and the cursor moved to its end so further typing appends.
     */
    public final void fillVerifyCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    verifyEdit.setText(code);
                    verifyEdit.setSelection(code.length());
                }
            }, 1000);
        }
    }

    public boolean isValidPassword(String password) {
        // Whole-string match of 8 to 18 ASCII letters and digits; the two lookaheads reject
        // strings made only of digits or only of letters. For example "abc12345" passes, while
        // "12345678", "abcdefgh" and "abc_1234" fail.
        String patternValidatePassword = "(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,18}$";
        Pattern pattern = Pattern.compile(patternValidatePassword);
        Matcher macth = pattern.matcher(password);
        return macth.matches();
    }


    /**
     * The call runs on the io scheduler with results delivered on the main thread, and
     * bindToLifecycle ties the subscription to this activity. onViewClicked passes null for the
     * last four arguments.
     */
    public final void requestVerifyCode(String phoneNumber, int type, boolean invitation, String areaCode, String captchaTicket, String captchaRandstr, String randstr, String sure_num) {
        ApiClient
                .getRetrofit()
                .create(AppCommonApi.class)
                .sendSmsCode(phoneNumber, type, invitation, areaCode, captchaTicket, captchaRandstr, randstr, sure_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CodeEntity> resultEntity) {
                        // A failed result only shows its message and never starts the countdown,
                        // so countdown stays at 60 and resending remains allowed.
                        if (resultEntity.isSuccess()) {
                            XKeyboardUtil.hideKeyboard(mActivity);
                            // When the server asks for validation, neither the countdown nor the
                            // autofill runs.
                            if (resultEntity.getData().isNeedValid()) {
                                showSecurityDialog();
                            } else {
                                XToast.showToast(R.string.verification_code_sent);
                                // post runs the first tick right away, so the label changes to
                                // "59s" without waiting a second.
                                handler.post(countdownRunnable);
                                fillVerifyCode(resultEntity.getData().getCode());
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

    /**
     * Uses the same 103 or 106 type as the code request and the areaCode last loaded there.
     */
    public final void checkVerifyCode() {
        RequestHelper
                .request(mContext, ApiClient
                        .createService(UserApi.class)
                        .verifyCancellation(isSetPwd ? 103 : 106, phoneNumber, verifyEdit.getText().toString(), areaCode)
                )
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CancellationVerityEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CancellationVerityEntity> entity) {
                        if (entity.isSuccess()) {
                            // The password is read from pwdEdit when the reply arrives, not when
                            // submit was tapped, so edits made while waiting are what gets sent.
                            submitPassword(pwdEdit.getText().toString());
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * The plain password is passed through PasswordEncryptor.encrypt before it is sent; only
     * isSuccess and getMsg of the reply are used, not its list data.
     */
    public final void submitPassword(String password) {
        RequestHelper
                .request(mContext, ApiClient
                        .createService(AppCommonApi.class)
                        .setPassword(PasswordEncryptor.encrypt(password))
                )
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<AreaCodeENtity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<AreaCodeENtity>> entity) {
                        if (entity.isSuccess()) {
                            XToast.showToast(R.string.set_pwd_success);
                            // The screen closes only after a successful save; on failure the user
                            // stays to try again.
                            finish();
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }


    @OnClick({R.id.verify_tv_second, R.id.login_pwd_submit})
    public void onViewClicked(View view) {
        // Both ids reach this handler through the binding class, with debounced clicks.
        switch (view.getId()) {
            case R.id.login_pwd_submit:
                // Checks run in order: missing code, missing password, then format, and a request
                // goes out only when all pass.
                if (TextUtils.isEmpty(verifyEdit.getText().toString())) {
                    XToast.showToast(getString(R.string.login_please_enter_verify_code));
                    return;
                }
                if (TextUtils.isEmpty(pwdEdit.getText().toString())) {
                    XToast.showToast(R.string.login_enter_phone_number);
                } else {
                    if (isValidPassword(pwdEdit.getText().toString())) {
                        checkVerifyCode();
                    } else {
                        XToast.showToast(R.string.pwd_erro);
                    }
                }
                break;
            case R.id.verify_tv_second:
                // Any value other than 60 means a countdown is running, so taps during it are
                // ignored.
                if (countdown != 60) {
                    break;
                }
                // areaCode falls back to an empty string when the AREA_CODE preference is unset.
                areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
                requestVerifyCode(phoneNumber, isSetPwd ? 103 : 106, false, areaCode, null, null, null, null);
                break;
     
        }
    }


    @Override
    public void initClicks() {
        verifyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit when a code is present and the password is non-empty; the
                // password watcher below asks for more than 7 characters but this one does not, so
                // a short password can still enable the button and is then rejected by
                // isValidPassword on click.
                if (s.length() > 0) {
                    if (!TextUtils.isEmpty(pwdEdit.getText().toString())) {
                        mSubmit.setEnabled(true);
                    }
                } else {
                    mSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 7 characters matches the 8-character minimum in isValidPassword; for
                // example, typing the 8th character with a code already entered enables submit,
                // and deleting back to 7 disables it.
                if (s.length() > 7) {
                    if (!TextUtils.isEmpty(verifyEdit.getText().toString())) {
                        mSubmit.setEnabled(true);
                    }
                } else {
                    mSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.login_toolbar);
        // Missing extras give null strings and isSetPwd false, which picks the set_wd title and
        // type 106.
        userPhone = getIntent().getStringExtra("userPhone");
        phoneNumber = getIntent().getStringExtra("phoneNums");
        isSetPwd = getIntent().getBooleanExtra("isSetPwd",false);
        toolbar.setTitle(getString(isSetPwd ? R.string.reset_pwd : R.string.set_wd));
        mTvPhone.setText(String.format(getString(R.string.login_pwd_title_hint), userPhone));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the views exist, and bind before
        // initViews and initClicks, which use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pwd);
        ButterKnife.bind(this);
        initViews();
        initClicks();
    }

}
