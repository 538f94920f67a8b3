/*
 * Screen for the second step of changing a phone number, where the user enters a new phone number
 * and an SMS code and submits both to rebind the account. Tapping the send link reads the country
 * code stored under "AREA_CODE" and requests a code. On success it shows a toast, fills in any
 * code the server returned, greys out and disables the link, and starts a one-second countdown run
 * by the shared Handler. The commit action sends the number, code and country code, and closes the
 * screen on success. onDestroy removes any pending countdown tick.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CodeEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import app.http.AppCommonApi;
import app.http.RequestHelper;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * 更换手机号(设置新手机号)
 */
public class ChangePhoneNumTwoActivity extends BaseActivity {

    /**
     * Counts down from 60, and the runnable returns it to 60 so the next send starts fresh. For
     * example, the first tick shows "59s" and the tick after "1s" restores the link.
     */
    public int countdownSeconds = 60;  // 记录剩余的秒数
    public Handler handler = new Handler();

    /**
     * Each run either decrements and reschedules itself 1000 ms later, or, once the count has
     * reached 1, resets and re-enables the link, which ends the loop.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdownSeconds > 1) {  // 如果剩余的秒数大于1
                // 更新按钮的文本
                countdownSeconds--;
                // The format string receives the remaining seconds with an "s" suffix, e.g. "58s".
                mTvSendPhoneNum.setText(getString(R.string.send_code_again_agter_format, countdownSeconds + "s"));

                // 设置延迟1秒后再次运行这个任务
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                // 当剩余秒数为1时，恢复倒计时初始值并重新启用按钮
                countdownSeconds = 60;
                // Undoes the setClickable(false) applied when a code was sent successfully, so
                // another code can be requested.
                mTvSendPhoneNum.setClickable(true);
                mTvSendPhoneNum.setTextColor(ResourceUtils.getColor(R.color.c_8519FF));
                mTvSendPhoneNum.setText(getString(R.string.login_send_code_again));
            }
        }
    };


    @BindView(R.id.edt_new_phone_num)
    public AppCompatEditText mEdtPhoneNum;
    @BindView(R.id.edt_veiry_code)
    public AppCompatEditText mEdtCode;
    @BindView(R.id.btn_commit)
    public Button mBtnCommit;
    @BindView(R.id.tv_send_phone_num)
    public TextView mTvSendPhoneNum;

    public XToolBar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_two);
        ButterKnife.bind(this);
        this.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a running countdown from touching views after the activity
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.toolbar);
        toolbar.setTitle(getString(R.string.change_phone_num));

        // The commit button's enabled state is only recomputed when the code text changes. It
        // therefore reflects the phone field as it was at the last code edit.
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBtnCommit.setEnabled(!TextUtils.isEmpty(editable.toString()) && !TextUtils.isEmpty(mEdtPhoneNum.getText().toString()));
            }
        });
    }

    @OnClick({R.id.btn_commit, R.id.tv_send_phone_num})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Falls back to an empty string when no area code was stored.
                String countryCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
                changePhoneNum(mEdtPhoneNum.getText().toString(), mEdtCode.getText().toString(),
                        countryCode);
                break;
            case R.id.tv_send_phone_num:
                // An empty phone field shows a prompt, and no request is sent.
                if (TextUtils.isEmpty(mEdtPhoneNum.getText())) {
                    XToast.showToast(getString(R.string.login_enter_phone_number));
                    return;
                }
                String countryCode2 = (String) SpUtils.get(mContext, "AREA_CODE", "");
                XKeyboardUtil.hideKeyboard(mActivity);

                // Sends SMS type 107 with debug off and null for the four remaining verification
                // arguments.
                sendVerifyCode(mEdtPhoneNum.getText().toString(), 107,
                        false, countryCode2,
                        null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Submits the new number, code and country code through RequestHelper. A success response
     * shows a toast and finishes the activity, a failure response shows the server message, and
     * request errors are ignored.
     */
    public final void changePhoneNum(String newPhoneNumber, String verifyCode, String countryCode) {
        RequestHelper.request(mContext, ApiClient.createService(AppCommonApi.class)
                .changeBindPhone(newPhoneNumber, verifyCode, countryCode))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity value) {
                        if (value.isSuccess()) {
                            XToast.showToast(getString(R.string.change_phone_success));
                            finish();
                        } else
                            XToast.showToast(value.getMsg());
                    }

                    @Override
                    public void error(Throwable ex) {

                    }
                }));
    }


    /**
     * 发送验证码
     */
    public final void sendVerifyCode(final String phoneNum, int sendSmsType, boolean debug,
                                String countryCode, String token, String challenge, String validate,
                                String seccode) {
        // Runs the request on the IO scheduler, delivers the result on the main thread, and ties
        // the subscription to the activity lifecycle.
        ApiClient.getRetrofit().create(AppCommonApi.class)
                .sendSmsCode(phoneNum, sendSmsType, debug, countryCode, token, challenge, validate, seccode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CodeEntity> value) {
                        if (value.isSuccess()) {
                            XToast.showToast(R.string.verification_code_sent);
                            // post runs the first tick at once, which shows "59s" immediately.
                            handler.post(countdownRunnable);
                            // 设置验证码
                            if (!TextUtils.isEmpty(value.getData().getCode()))
                                mEdtCode.setText(value.getData().getCode());

                            //设置倒计时效果
                            mTvSendPhoneNum.setClickable(false);
                            mTvSendPhoneNum.setTextColor(ResourceUtils.getColor(R.color.c_959598));
                        } else {
                            XToast.showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                    }
                }));

    }
}
