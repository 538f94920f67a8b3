/*
 * Binds an Alipay account to the locally stored user, or offers to unbind when the user already
 * has one. init picks the mode from that stored record: an empty account shows the input form,
 * otherwise the saved account and the unbind option. Binding runs in three steps. It fetches auth
 * parameters from the server and hands them to PayHelper for the external authorization. When an
 * ALIPAY_AUTH_RESULT event arrives, it sends the auth code with the typed account. On success the
 * account is saved locally and returned to the caller under "account" with RESULT_OK.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AlipayParamEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.dornera.app.helper.PayHelper;
import com.dornera.app.widget.dialog.MainDialog;
import com.wangcheng.olive.R;

import common.AlipayAuthEvent;
import app.common.MainDialogUtils;
import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XLog;
import x.lib.utils.XOnClickListener;
import x.lib.view.toolbar.XToolBar;

/**
 * 绑定/解绑支付宝账号
 */
public class BindAlipayActivity extends BaseActivity {
    @BindView(R.id.bind_edit)
    public EditText mEditText;
    @BindView(R.id.bind_desc)
    public CheckedTextView mCheckedDesc;
    @BindView(R.id.bind_view)
    public View mBindView;
    @BindView(R.id.bind_result)
    public View mResultView;
    @BindView(R.id.bind_result_account)
    public TextView mBindAccount;

    public XToolBar toolbar;
    /**
     * Created in init; starts the external authorization with the parameter string the server
     * returns.
     */
    public PayHelper payHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_alipay);
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.bind_toolbar);
    }

    @Override
    public void init() {
        payHelper = new PayHelper(this);

        User user = GreenDaoManager.getInstance().getUserDao();
        mBindAccount.setText(user.getAlipayAccount());
        // Title and both views follow one test: an empty or null saved account gives the withdraw
        // title, the form shown and the result view hidden; any saved account gives the reverse.
        toolbar.setTitle(getString(TextUtils.isEmpty(user.getAlipayAccount()) ? R.string.title_wallet_out : R.string.title_wallet_unbind));
        mBindView.setVisibility(TextUtils.isEmpty(user.getAlipayAccount()) ? View.VISIBLE : View.GONE);
        mResultView.setVisibility(TextUtils.isEmpty(user.getAlipayAccount()) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.bind_commit, R.id.bind_desc, R.id.bind_result_unbind})
    public void onViewClicked(View view) {
        // Drops a click that follows another too quickly, for all three buttons alike.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.bind_commit://提交授权
            {
                // Submitting does nothing unless the agreement box is ticked; the box is toggled
                // by tapping its own text below.
                if (!mCheckedDesc.isChecked()) return;
                requestAlipayAuth();
            }
            break;
            case R.id.bind_desc://勾选
            {
                mCheckedDesc.setChecked(!mCheckedDesc.isChecked());
            }
            break;
            case R.id.bind_result_unbind://解绑
            {
                MainDialogUtils.showOkCancelDialog(mContext, getString(R.string.title_wallet_unbind), getString(R.string.hint_unbind_alipay), dialog -> onUnbindConfirmed(dialog));
            }
            break;
        }
    }

    private void onUnbindConfirmed(MainDialog dialog) {
        dialog.dismiss();
        XToast.showToast(getString(R.string.unlock_aipay));
    }

    public final void requestAlipayAuth() {
        // The loading dialog stays up across the external auth. It closes when the parameter
        // request fails, when the auth event arrives without a result, or when the bind request
        // finishes.
        showLoadingDialog();
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                        .getAlipayAuthParams())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AlipayParamEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AlipayParamEntity> result) {
                        if (result.isSuccess()) {
                            // Only the info string is passed on; the authorization result comes
                            // back later as an XEvent, not through this callback.
                            payHelper.authAlipay(result.getData().getInfoStr());
                        } else {
                            dismissLoadingDialog();
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                        dismissLoadingDialog();
                    }
                }, false));
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Events of any other type are only passed to the parent handler.
        if (event.eventType.equals("ALIPAY_AUTH_RESULT")) {//支付授权
            AlipayAuthEvent eventObject = (AlipayAuthEvent) event.eventObject;
            // A null event object means no auth code came back, so only the loading dialog is
            // closed.
            if (eventObject != null) {
                XLog.i("result received");
                // The account is read from the input when the event arrives, so text edited during
                // the external authorization is what gets bound.
                bindAlipayAccount(eventObject.getAuthCode(), readInputAccount());
            } else {
                dismissLoadingDialog();
            }
        }
    }

    /**
     * The loading dialog is closed first in each outcome; on success the account is written into
     * the stored user, so init shows the unbind mode next time.
     */
    public final void bindAlipayAccount(String authCode, String account) {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class)
                        .bindAlipay(
                                authCode, account))
                .subscribe(new ProgressSubscriber<ResultEntity>(mContext, new HttpOnNextListener<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity result) {
                        dismissLoadingDialog();
                        if (result.isSuccess()) {
                            User user = GreenDaoManager.getInstance().getUserDao();
                            user.setAlipayAccount(account);
                            GreenDaoManager.getInstance().updateUser(user);
                            Intent intent = new Intent();
                            // Reads the field again instead of using account; the two match unless
                            // the text changed while the request was running.
                            intent.putExtra("account", readInputAccount());
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable ex) {
                        dismissLoadingDialog();
                    }
                }, false));
    }

    /**
     * Trims surrounding whitespace, so "  name " is sent as "name", and an empty field yields an
     * empty string.
     */
    public final String readInputAccount() {
        return mEditText.getText().toString().trim();
    }
}
