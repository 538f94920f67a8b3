/*
 * Second step of account cancellation: it sends an SMS code to the phone number passed in the
 * "phoneNums" extra, then checks the code the user types and, on success, opens
 * CancelAccountResultActivity. Sending goes through requestCode. When the server answers that a
 * security check is needed, a PigWebDialog is shown, and a later CHECK_SECURITY event repeats the
 * request with the session data it carries. A successful send starts a countdown driven by handler
 * and countdownTask, and the shared countdown field also blocks resending until it resets.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.cirno_poi.verifyedittextlibrary.VerifyEditText;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.CancellationVerityEntity;
import com.dornera.app.entity.CodeEntity;
import com.dornera.app.entity.SecurityEntity;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.http.AppCommonApi;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;

public class CancellationVerifyActivity extends BaseActivity {
    public XToolBar toolbar;
    @BindView(R.id.verify_edit)
    public VerifyEditText verifyEdit;
    @BindView(R.id.verify_tv_phone)
    public TextView verifyTvPhone;
    @BindView(R.id.verify_tv_get)
    public TextView mTvSecond;
    @BindView(R.id.btn_sure)
    public Button btnSure;

    public String phone;
    public String areaCode;
    public String code;
    public PigWebDialog securityDialog;

    /**
     * Seconds left before another code may be sent; 60 means idle, and any lower value marks a
     * running countdown.
     */
    public int countdown = 60;
    public Handler handler = new Handler();
    /**
     * Each run lowers countdown by one and reposts itself a second later. Started at 60 it shows
     * 59s, 58s and so on down to 1s, and the run after 1s resets countdown to 60 and shows the
     * send-again text in red.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown > 1) {
                countdown--;
                mTvSecond.setText(countdown + "s");
                mTvSecond.setTextColor(ContextCompat.getColor(mContext, x.lib.R.color.txt_303));
                handler.postDelayed(this, 1000);
            } else {
                countdown = 60;
                mTvSecond.setText(getString(R.string.login_send_code_again));
                mTvSecond.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_verify);
        ButterKnife.bind(this);
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.cancel_toolbar);
    }

    @Override
    public void initClicks() {
        verifyEdit.setInputCompleteListener((v, txt) -> onInputComplete(v, txt));
    }

    @Override
    public void init() {
        toolbar.setTitle(getString(R.string.cancel_account));

        // 获取手机号
        phone = getIntent().getStringExtra("phoneNums");
        // maskPhone calls length() on the number, so this screen needs the "phoneNums" extra to be
        // present.
        verifyTvPhone.setText(String.format(getString(R.string.send_code_cancellation), maskPhone(phone)));
    }

    @Override
    public void onXEventMainThread(XEvent xEvent) {
        super.onXEventMainThread(xEvent);
        // The event's payload must be a SecurityEntity; its session id, sig, token and scene are
        // passed to requestCode in place of the nulls used on the first send.
        if (xEvent.eventType.equals("CHECK_SECURITY")) {
            securityDialog.dismiss();
            // This local areaCode shadows the field; the field, set by the sendCode call that led
            // to the dialog, is still what submitVerifyCode sends.
            String areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
            SecurityEntity entity = (SecurityEntity) xEvent.eventObject;
            requestCode(phone, 105
                    , false, areaCode, entity.getSessionId(), entity.getSig(), entity.getToken(), entity.getScene());
        }
    }

    @OnClick({R.id.verify_tv_get, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_tv_get://获取
                // A running countdown means a code was sent within the last minute, so the tap is
                // ignored.
                if (countdown < 60) {
                    return;
                }
                sendCode();
                break;
            case R.id.btn_sure://确定
                // Inputs shorter than four characters are ignored; the value actually submitted is
                // the code stored by onInputComplete.
                if (verifyEdit.getContent().length() < 4) {
                    return;
                }
                submitVerifyCode();
                break;
        }
    }

    /**
     * Runs when the verify field reports complete input. It stores the text for submitVerifyCode
     * and enables the confirm button.
     */
    private void onInputComplete(VerifyEditText v, String txt) {
        btnSure.setEnabled(true);
        code = txt;
    }


    /**
     * 保护手机号码中间部分
     *
     * @param number 电话
     * @return 处理后的数字
     */
    public static String maskPhone(String number) {
        // Numbers of five characters or fewer are returned unchanged.
        String maskNumber = number;
        if (number.length() > 5) {
            String maskStr = "****";
            // 替换掉中间的数字，可用正则或replace
            maskNumber = number.replaceAll(number.substring(2, number.length() - 2), maskStr);
        }
        return maskNumber;
    }

    /**
     * 发送验证码
     */
    public final void sendCode() {
        areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
        requestCode(phone, 105, false, areaCode, null, null, null, null);
    }

    /**
     * noValid is false in both callers. The four security arguments are null on the first send and
     * filled only on the retry after the check.
     */
    public final void requestCode(String userPhone, int type, boolean noValid, String codeFormat, String sessionId, String sig, String token, String scene) {
        ApiClient.getRetrofit().create(AppCommonApi.class).sendSmsCode(userPhone
                , type, noValid, codeFormat, sessionId, sig, token, scene)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                    @Override
                    public void onNext(ResultEntity<CodeEntity> response) {
                        if (response.isSuccess()) {
                            XKeyboardUtil.hideKeyboard(mActivity);
                            // When the server demands a check, no countdown starts; sending
                            // resumes through the CHECK_SECURITY event.
                            if (response.getData().isNeedValid()) {
                                showSecurityDialog();
                            } else {
                                XToast.showToast(R.string.verification_code_sent);
                                // Removing any pending run first keeps a second success from
                                // starting another chain that would tick twice per second.
                                handler.removeCallbacks(countdownTask);
                                handler.post(countdownTask);
                            }
                        } else {
                            XToast.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    public final void showSecurityDialog() {
        // The dialog is kept in a field so that the CHECK_SECURITY handler can dismiss it.
        securityDialog = PigWebDialog.getInstance("http://valid.m.sample.example");
        securityDialog.show(getSupportFragmentManager(), "security");
    }

    public final void submitVerifyCode() {
        // The request sends 105, the same type used for sending the code, with the phone, the code
        // from onInputComplete and the area code stored by sendCode.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).verifyCancellation(105, phone, code, areaCode)).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<CancellationVerityEntity>>() {

                    @Override
                    public void onNext(ResultEntity<CancellationVerityEntity> response) {
                        if (response.isSuccess()) {
                            // success
                            startActivity(new Intent(mContext, CancelAccountResultActivity.class));
                            finish();
                        } else {
                            XToast.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                })
        );
    }
}
