/*
 * Shows the account's bound phone, third-party login bindings and login-password state, with entry
 * points to change each of them. Views are built once in onCreate through initViews, while
 * onResume calls init each time. init sends two independent requests: one fills the binding rows
 * and one stores the decoded phone number. The results land in userPhone, formattedPhone,
 * phoneNumber and passwordSet, which onViewClicked later reads to choose the screen to open and
 * the extras to pass.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BingAccountInfo;
import com.dornera.app.entity.PhoneEntity;
import com.dornera.app.helper.QqHelper;
import com.dornera.app.helper.WeixinHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.dornera.app.widget.include.IncludeTxtImg;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.http.UserApi;
import app.http.RequestHelper;

import app.common.MainDialogUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;
import x.lib.viewtext.XTextViewSetSpan;

/**
 * 账号安全页面
 */
public class AccountSecurityActivity extends BaseActivity {

    public XToolBar toolbar;
    // 手机号
    public IncludeTxtImg phoneItem;

    // 微信
    public IncludeTxtImg wxItem;

    // 微博
    public IncludeTxtImg weiboItem;

    // QQ
    public IncludeTxtImg qqItem;

    //登录密码
    public IncludeTxtImg loginPwdItem;

    /**
     * 用户手机号
     */
    public String phoneNumber;
    /**
     * Raw phone from the binding info; when empty, the password row shows a bind-phone dialog
     * instead of opening the password screen.
     */
    public String userPhone;
    /**
     * Display form of the phone from getTextPhone; whether it is set decides between the bind
     * screen and the change screen.
     */
    public String formattedPhone;

    /**
     * 是否设置登录密码
     */
    public boolean passwordSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onResume() {
        // init runs on every resume rather than once in onCreate, so the rows reflect changes made
        // on the screens opened from here.
        init();
        super.onResume();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.security_toolbar);
        toolbar.setTitle(getString(R.string.account_security));

        phoneItem = new IncludeTxtImg(this, R.id.security_phone);
        phoneItem.setIcon(R.drawable.security_phone).setTitle(getString(R.string.phone_number));

        wxItem = new IncludeTxtImg(this, R.id.security_wx);
        wxItem.setIcon(R.drawable.security_wx).setTitle(getString(R.string.wx));

        weiboItem = new IncludeTxtImg(this, R.id.security_weibo);
        weiboItem.setIcon(R.drawable.security_wb).setTitle(getString(R.string.share_weibo));


        qqItem = new IncludeTxtImg(this, R.id.security_qq);
        qqItem.setIcon(R.drawable.security_qq).setTitle(getString(R.string.qq));

        // The cancellation row is only set up locally; its click arrives through the @OnClick id
        // list.
        IncludeTxtImg cancellationItem = new IncludeTxtImg(this, R.id.security_cancellation);
        cancellationItem.setIconShow(false).setTitle(getString(R.string.cancel_account));

        loginPwdItem = new IncludeTxtImg(this, R.id.security_login_pwd);
        loginPwdItem.setIconShow(false).setTitle(getString(R.string.login_pwd));
        // The wx and qq rows are hidden when their helper has no app id. The weibo row is always
        // hidden, though updateAccountItems still fills it.
        wxItem.getView().setVisibility(TextUtils.isEmpty(WeixinHelper.wxAppId) ? View.GONE : View.VISIBLE);
        weiboItem.getView().setVisibility(View.GONE);
        qqItem.getView().setVisibility(TextUtils.isEmpty(QqHelper.appId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void init() {
        fetchAccountInfo();

        fetchPhoneNumber();
    }

    /**
     * 获取账号信息
     */
    public final void fetchAccountInfo() {
        // Each of the two requests calls dismissLoadingDialog on its own completion, success or
        // error; the order in which they arrive is not fixed.
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getBindAccountInfo()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<BingAccountInfo>>() {
            @Override
            public void onNext(ResultEntity<BingAccountInfo> resultEntity) {
                dismissLoadingDialog();
                if (resultEntity.isSuccess()) {
                    updateAccountItemsOf(AccountSecurityActivity.this, resultEntity);
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }

            }

            @Override
            public void error(Throwable ex) {
                dismissLoadingDialog();
            }
        }));
    }

    public final void fetchPhoneNumber() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).getPhone()).subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<PhoneEntity>>() {
            @Override
            public void onNext(ResultEntity<PhoneEntity> resultEntity) {
                dismissLoadingDialog();
                if (resultEntity.isSuccess()) {
                    if (!TextUtils.isEmpty(resultEntity.getData().getPhone())) {
                        // The server sends the phone Base64-encoded; it is decoded with the
                        // platform default charset and kept for the password and cancellation
                        // screens. An empty value leaves phoneNumber as it was.
                        setPhoneNumber(AccountSecurityActivity.this, new String(Base64.decode(resultEntity.getData().getPhone(), Base64.DEFAULT)));
                    }
                } else {
                    XToast.showToast(resultEntity.getMsg());
                }

            }

            @Override
            public void error(Throwable ex) {
                dismissLoadingDialog();
            }
        }));
    }

    public static void updateAccountItemsOf(AccountSecurityActivity activity, ResultEntity resultEntity) {
        activity.updateAccountItems(resultEntity);
    }

    /**
     * Fills every row from one BingAccountInfo. An unbound row shows the bind prompt in a muted
     * colour and is made clickable; a bound third-party row is made unclickable.
     */
    public final void updateAccountItems(ResultEntity<BingAccountInfo> resultEntity) {
        //手机号

        if (TextUtils.isEmpty(resultEntity.getData().getUserPhone())) {
            phoneItem.setContent(getString(R.string.bind_immediately), ResourceUtils.getColor(R.color.txt_c0c));
            phoneItem.getView().setClickable(true);
        } else {
            String phoneTail = "";
            // Only the last four characters are shown; for example, 12345678 gives 5678, and a
            // value of four or fewer characters is shown whole.
            if (resultEntity.getData().getUserPhone().length() > 4) {
                phoneTail = resultEntity.getData().getUserPhone().substring(resultEntity.getData().getUserPhone().length() - 4);
            } else {
                phoneTail = resultEntity.getData().getUserPhone();
            }
            String boundText = getString(R.string.binded) + " " + phoneTail;
            phoneItem.mTvContent.setVisibility(View.VISIBLE);

            phoneItem.mTvContent.setTextColor(getResources().getColor(x.lib.R.color.txt_303));
            // Colours only the bound-label prefix, from 0 to its length, in red; the trailing
            // digits keep the txt_303 colour set above.
            new XTextViewSetSpan(phoneItem.mTvContent, boundText)
                    .setForegroundColorSpan(0, getString(R.string.binded).length(), ResourceUtils.getColor(R.color.txt_red))
                    .show();
            // These fields are set only when a phone exists, so an empty phone in a later response
            // leaves their earlier values in place.
            userPhone = resultEntity.getData().getUserPhone();
            formattedPhone = resultEntity.getData().getTextPhone();
        }

        //微信
        if (resultEntity.getData().isWx()) {
            wxItem.setContent(getString(R.string.binded));
            wxItem.getView().setClickable(false);
        } else {
            wxItem.setContent(getString(R.string.bind_immediately), ResourceUtils.getColor(R.color.txt_c0c));
            wxItem.getView().setClickable(true);
        }

        //微博
        if (resultEntity.getData().isWeibo()) {
            weiboItem.setContent(getString(R.string.binded));
            weiboItem.getView().setClickable(false);
        } else {
            weiboItem.setContent(getString(R.string.bind_immediately), ResourceUtils.getColor(R.color.txt_c0c));
            weiboItem.getView().setClickable(true);
        }

        //QQ
        if (resultEntity.getData().isQq()) {
            qqItem.setContent(getString(R.string.binded));
            qqItem.getView().setClickable(false);
        } else {
            qqItem.setContent(getString(R.string.bind_immediately), ResourceUtils.getColor(R.color.txt_c0c));
            qqItem.getView().setClickable(true);
        }

        //登录密码
        if (resultEntity.getData().isPassSet()) {
            // passwordSet is later forwarded as the isSetPwd extra when the password row is
            // tapped.
            loginPwdItem.setContent(getString(R.string.seted), ResourceUtils.getColor(R.color.txt_red));
            passwordSet = true;
        } else {
            loginPwdItem.setContent(getString(R.string.no_set), ResourceUtils.getColor(R.color.txt_c0c));
            passwordSet = false;
        }
    }

    /**
     * Stores the decoded phone on the activity and returns it unchanged; the caller here ignores
     * the return value.
     */
    public static String setPhoneNumber(AccountSecurityActivity activity, String s) {
        activity.phoneNumber = s;
        return s;
    }

    @OnClick({R.id.security_phone, R.id.security_wx,
            R.id.security_weibo, R.id.security_qq, R.id.security_login_pwd, R.id.security_cancellation})
    public void onViewClicked(View view) {
        // Clicks are ignored when XOnClickListener reports a fast double click, so one tap does
        // not open a screen twice.
        if (!XOnClickListener.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.security_phone:
                    // With no formatted phone, the user is sent to bind one; otherwise the
                    // formatted value is passed as phoneNum to the change screen.
                    if (TextUtils.isEmpty(formattedPhone)) {
                        Intent intent = new Intent(mContext, BindPhoneActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, ChangePhoneNumActivity.class);
                        intent.putExtra("phoneNum", formattedPhone);
                        startActivity(intent);
                    }
                    break;
                case R.id.security_wx:
                    // loginWeixin, loginWeibo and loginQq are inherited, and each is called here
                    // with false.
                    loginWeixin(false);
                    break;
                case R.id.security_weibo:
                    loginWeibo(false);
                    break;
                case R.id.security_qq:
                    loginQq(false);
                    break;
                case R.id.security_login_pwd:
                    // Setting a password needs a bound phone; without userPhone, a dialog offers
                    // to open phone binding instead.
                    if (TextUtils.isEmpty(userPhone)) {
                        MainDialogUtils.buildOkCancelDialog(mContext,
                                getString(R.string.hint),
                                getString(R.string.account_hint),
                                getString(R.string.go_bind), dialog -> goBindPhone(dialog), getString(R.string.cancel), dialog -> dismissDialog(dialog)
                        ).show();
                    } else {
                        Intent intent = new Intent(mContext, LoginPwdActivity.class);
                        intent.putExtra("isSetPwd", passwordSet);
                        // The decoded phoneNumber and the raw userPhone are both passed, under
                        // different keys.
                        intent.putExtra("phoneNums", phoneNumber);
                        intent.putExtra("userPhone", userPhone);
                        startActivity(intent);
                    }
                    break;
                case R.id.security_cancellation:
                    Intent intent = new Intent(mContext, CancelAccountActivity.class);
                    intent.putExtra("phoneNums", phoneNumber);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * 跳转到绑定手机号
     */
    private void goBindPhone(MainDialog dialog) {
        // Opens phone binding, then dismisses the dialog whose button triggered it.
        Intent intent = new Intent(mActivity, BindPhoneActivity.class);
        startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Static so it can serve as the cancel action of the dialog built in onViewClicked.
     */
    public static void dismissDialog(MainDialog mainDialog) {
        mainDialog.dismiss();
    }
}
