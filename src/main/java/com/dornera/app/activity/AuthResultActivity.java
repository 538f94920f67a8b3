/*
 * Shows the result of the user's real-name verification, reloaded from the wallet service in every
 * onStart so that coming back from a retry shows fresh status. loadAuthInfo passes a successful
 * payload to bindAuthInfo, which stores it in authInfo and sets the icon, text and button label.
 * The button handler auth reads authInfo: it closes the screen after success and opens
 * PackageAuthActivity to retry after failure. Until a response arrives, authInfo is null and taps
 * do nothing.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.AuthInfoEntity;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.WalletApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.toolbar.XToolBar;

public class AuthResultActivity extends BaseActivity {
    @BindView(R.id.auth_auth_icon)
    public ImageView mAuthIcon;
    @BindView(R.id.auth_auth_text)
    public TextView mAuthText;
    @BindView(R.id.auth_auth_remark)
    public TextView mAuthRemark;
    @BindView(R.id.auth_complete)
    public TextView mAuthComplete;
    
    public AuthInfoEntity authInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_result);
        ButterKnife.bind(this);
        initViews();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        loadAuthInfo();
    }
    
    public final void loadAuthInfo(){
        RequestHelper.request(mContext, ApiClient.createService(WalletApi.class).getAuthInfo())
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AuthInfoEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AuthInfoEntity> entity) {
                        if (entity.isSuccess()) {
                            if (entity.getData() != null) {
                                bindAuthInfo(entity.getData());
                            }
                        } else {
                            XToast.showToast(entity.getMsg());
                        }
                    }

                    // Network errors are ignored, so the screen keeps whatever it showed before.
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }
    
    /**
     * Icon, title and button label all follow isAuthStatus. The remark is written only on failure,
     * with a null remark shown as empty; on success the remark view keeps its previous text.
     */
    public final void bindAuthInfo(AuthInfoEntity halfAuthPackage) {
        authInfo = halfAuthPackage;
        mAuthIcon.setImageResource(authInfo.isAuthStatus() ?
                R.drawable.icon_auth_success : R.drawable.icon_auth_failed);
        mAuthText.setText(getString(authInfo.isAuthStatus() ? R.string.auth_success_cret : R.string.auth_failed));
        mAuthComplete.setText(getString(authInfo.isAuthStatus() ? R.string.complete : R.string.auth_again));
        if(!authInfo.isAuthStatus()){
            mAuthRemark.setText(authInfo.getRemark() == null ? "" : authInfo.getRemark());
        }
    }

    @Override
    public void initViews() {
        new XToolBar(this, R.id.auth_toolbar).setTitle(R.string.certification);
    }

    @OnClick(R.id.auth_complete)
    public void auth() {
        if (authInfo == null) {
            return;
        }
        if (authInfo.isAuthStatus()){
            finish();
        } else {
            // Passes isRealNameAuth=true to the retry screen. Because this screen reloads in
            // onStart, returning here shows the new status.
            Intent intent = new Intent(mActivity, PackageAuthActivity.class);
            intent.putExtra("isRealNameAuth", true);
            startActivity(intent);
        }
    }
}
