/*
 * Verifies the user's current phone number with an SMS code before opening
 * ChangePhoneNumTwoActivity. The number comes from the "phoneNum" extra and is shown masked. The
 * send button requests a code for that number and the stored "AREA_CODE". A successful send starts
 * a countdown on a Handler, and the send button stays unclickable until the countdown resets it.
 * The Next button is enabled only while the code field is non-empty. It sends the code and area
 * code to verifyBindNext, and on success opens the next screen and finishes this one. onDestroy
 * removes any pending countdown tick.
 */
package com.dornera.app.activity;

import android.content.Intent;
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

import app.http.AppCommonApi;
import app.http.RequestHelper;
import app.util2.ResourceUtils;
import app.util2.SpUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XPhoneUtil;
import x.lib.utils.XStringUtils;
import x.lib.view.toolbar.XToolBar;

/**
 * 验证原手机号，验证通过后跳转到 ChangePhoneNumTwoActivity
 */
public class ChangePhoneNumActivity extends BaseActivity {

    public XToolBar toolbar; // 工具条

    @BindView(R.id.tv_old_phone_num)
    public TextView mTvPhoneNum; // 手机号码

    @BindView(R.id.edt_veiry_code)
    public AppCompatEditText mEdtCode; // 验证码输入

    @BindView(R.id.btn_next)
    public Button mBtnNext; // 下一步按钮

    @BindView(R.id.tv_send_phone_num)
    public TextView mTvSendPhoneNum; // 发送验证码按钮

    public String phoneNum; // 原本的手机号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_num);
        ButterKnife.bind(this);

        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.toolbar);
        toolbar.setTitle(getString(R.string.change_phone_num));

        // Kept in a field because the send-code click reuses this same number.
        phoneNum = getIntent().getStringExtra("phoneNum");

        mTvPhoneNum.setText(XPhoneUtil.hidePhone(phoneNum));
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initClicks() {
        super.initClicks();
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only while the field has text. This also covers text filled in by the
                // server response in sendVerifyCode.
                mBtnNext.setEnabled(!XStringUtils.isEmptyStr(s.toString()));
            }

        });
    }

    @OnClick({R.id.tv_send_phone_num, R.id.btn_next})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_send_phone_num: // 发送验证码
                // SpUtils.get falls back to "" when no area code is stored; the result is cast to
                // String.
                String areaCode = (String) SpUtils.get(mContext, "AREA_CODE", "");
                // Type 107 with needCode false; the ip, region, area and sig arguments are all
                // passed as null.
                sendVerifyCode(phoneNum, 107, false, areaCode,
                        null, null, null, null);
                break;
            case R.id.btn_next: // 下一步，验证当前手机号
                String areaCodeBtn =  (String) SpUtils.get(mContext, "AREA_CODE", "");
                // Only the entered code and area code are sent; the server call gets no phone
                // number.
                checkVerifyCode(mEdtCode.getText().toString(), areaCodeBtn);
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    public final void sendVerifyCode(String phone, int typeCode, boolean needCode,
                                String areaCode, String ip,
                                String telRegion, String area, String sig) {
        ApiClient.getRetrofit()
                .create(AppCommonApi.class)
                .sendSmsCode(phone, typeCode, needCode, areaCode, ip, telRegion, area, sig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(mContext,
                        new HttpOnNextListener<ResultEntity<CodeEntity>>() {
                            @Override
                            public void onNext(ResultEntity<CodeEntity> codeEntityResultEntity) {
                                if (codeEntityResultEntity.isSuccess()){
                                    XToast.showToast(R.string.verification_code_sent); // 发送成功验证码
                                    // posting the runnable runs the first tick right away, so the
                                    // label shows "59s" at once.
                                    handler.post(countdownRunnable); // 发送验证码后，开启倒计时
                                    // When the response carries a code, it is filled into the
                                    // input, which through the text watcher also enables Next.
                                    if (!TextUtils.isEmpty(codeEntityResultEntity.getData().getCode())){
                                        mEdtCode.setText(codeEntityResultEntity.getData().getCode());
                                    }
                                    mTvSendPhoneNum.setClickable(false); // 发送成功后，不允许点击获取验证码
                                    mTvSendPhoneNum.setTextColor(ResourceUtils.getColor(R.color.c_959598));
                                } else {
                                    XToast.showToast(codeEntityResultEntity.getMsg());
                                }
                            }

                            @Override
                            public void error(Throwable e) {

                            }
                        }));
    }

    /**
     * 获取验证码的倒计时
     */
    public Handler handler = new Handler();
    /**
     * Reset to 60 by the last tick, so a later send starts a fresh countdown.
     */
    public int countdown = 60;
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Each tick above 1 decrements and reschedules itself 1000 ms later. From 60 the label
            // goes 59s … 1s. The tick after "1s" resets the counter, re-enables the button and
            // restores its color and text, about 59 seconds after the send.
            if (countdown > 1) {
                countdown--;
                mTvSendPhoneNum.setText(getString(R.string.send_code_again_agter_format, countdown + "s"));
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                countdown = 60;
                mTvSendPhoneNum.setClickable(true);
                mTvSendPhoneNum.setTextColor(ResourceUtils.getColor(R.color.c_8519FF));
                mTvSendPhoneNum.setText(getString(R.string.login_send_code_again));
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the runnable from touching views after the activity is
        // gone.
        if (handler != null) {
            handler.removeCallbacks(countdownRunnable);
        }
    }

    /**
     * 点击下一步需要校验老的验证码是否是正确的
     */
    public final void checkVerifyCode(String code, String areaCode) {
        // Runs verifyBindNext through RequestHelper with a progress dialog. On success it opens
        // the next step and finishes, so Back does not return to this screen; on failure it shows
        // the server message.
        RequestHelper.request(mContext,
                ApiClient.createService(AppCommonApi.class).verifyBindNext(code, areaCode))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {
            @Override
            public void onNext(ResultEntity emptyEntityResultEntity) {
                if (emptyEntityResultEntity.isSuccess()){
                    // 跳转到下一个修改手机号页面
                    Intent intent = new Intent(ChangePhoneNumActivity.this,
                            ChangePhoneNumTwoActivity.class);
                    startActivity(intent);
                    finish(); // 销毁自身activity
                }else{
                    XToast.showToast(emptyEntityResultEntity.getMsg());
                }
            }

            @Override
            public void error(Throwable e) {
            }
        }));
    }
}
