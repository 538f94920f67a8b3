/*
 * Final confirmation step of account cancellation: it shows the locally stored user's avatar,
 * nickname and user number, and sends the cancel request when the user confirms. A successful
 * response calls logout, opens LoginActivity with the "isShow" extra set to true and closes this
 * screen. A failed response only shows the server's message, and the cancel button just finishes.
 * In onCreate, initViews must run before init, because init sets the title on the toolbar that
 * initViews creates.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.db.User;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import app.http.RequestHelper;
import app.http.UserApi;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.image.round.RoundedImageView;
import x.lib.view.toolbar.XToolBar;

public class CancelAccountResultActivity extends BaseActivity {

    public XToolBar toolbar;
    @BindView(R.id.iv_avatar)
    public RoundedImageView mAvatar;
    @BindView(R.id.tv_name)
    public TextView mName;
    @BindView(R.id.tv_id)
    public TextView mId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);
        // Binding must come before init, which writes straight into mAvatar, mName and mId and
        // would hit null fields otherwise.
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
    }

    @Override
    public void init() {
        toolbar.setTitle(getString(R.string.cancel_account));
        // The user record is read from the local database rather than fetched from the server, so
        // the screen shows whatever was last saved.
        User user = GreenDaoManager.getInstance().getUserDao();
        ImageLoader.loadAuto(user.getAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mName.setText(user.getNickName());
        // The app_no_value string is used as a format pattern whose single slot receives the user
        // number.
        mId.setText(String.format(getString(R.string.app_no_value), user.getUserNo()));
    }

    @OnClick({R.id.btn_cancellation_sure, R.id.btn_cancellation_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm sends the request; the screen stays open until a successful response
            // arrives.
            case R.id.btn_cancellation_sure:
                //确认注销
                cancelAccount();
                break;
            case R.id.btn_cancellation_cancel:
                //取消注销
                finish();
                break;
        }
    }

    public final void cancelAccount() {
        RequestHelper.request(mContext, ApiClient.createService(UserApi.class).cancelAccount()).subscribe(
                new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity>() {

                    @Override
                    public void onNext(ResultEntity response) {
                        if (response.isSuccess()) {
                            // logout runs before LoginActivity starts, and finish then removes
                            // this screen, so back navigation cannot return to the cancelled
                            // account's confirmation page.
                            logout();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("isShow", true);
                            startActivity(intent);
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
