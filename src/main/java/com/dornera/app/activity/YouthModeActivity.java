/*
 * Shows whether youth mode is on and lets the user switch it. A non-empty password stored under
 * YOUTH_MODE_PWD means the mode is on. onResume re-reads it, so coming back from
 * SetYouthPwActivity refreshes every text, colour and icon, and it hides the toolbar back button
 * while the mode is on. With the mode on, the hardware back key quits the app on a second press
 * within two seconds.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.view.toolbar.XToolBar;

public class YouthModeActivity extends BaseActivity {

    @BindView(R.id.tv_open_youth_mode)
    public TextView mTvYouthMode;//开始青少年模式按钮
    @BindView(R.id.iv_youth_status)
    public ImageView mIvYouthStatus;//青少年状态icon
    @BindView(R.id.tv_bottom_tips)
    public TextView mTvBottomTips;
    @BindView(R.id.tv_youth_status)
    public TextView mTvYouthStatus;

    public String pwd;

    public XToolBar toolbar;

    @OnClick({R.id.tv_open_youth_mode})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_open_youth_mode:
                Intent intent = new Intent(this, SetYouthPwActivity.class);
                // Tells SetYouthPwActivity to close the mode when a password exists, and to open
                // it otherwise.
                intent.putExtra("isCloseYouthMode", !TextUtils.isEmpty(pwd));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pwd = (String) SpUtils.get(this, "YOUTH_MODE_PWD", "");
        mTvYouthMode.setText(TextUtils.isEmpty(pwd) ? getString(R.string.open_youth_mode) : getString(R.string.close_youth_mode));
        mTvBottomTips.setText(TextUtils.isEmpty(pwd) ? getString(R.string.youth_mode_bottom_tips) : getString(R.string.forget_pwd_tips));
        mTvBottomTips.setTextColor(TextUtils.isEmpty(pwd) ? ResourceUtils.getColor(x.lib.R.color.txt_909) : ResourceUtils.getColor(R.color.txt_red));
        mTvYouthStatus.setText(TextUtils.isEmpty(pwd) ? getString(R.string.youth_mode_off) : getString(R.string.youth_mode_has_open));
        mTvYouthStatus.setTextColor(TextUtils.isEmpty(pwd) ? ResourceUtils.getColor(x.lib.R.color.txt_909) : ResourceUtils.getColor(R.color.txt_red));
        mIvYouthStatus.setImageResource(TextUtils.isEmpty(pwd) ? R.drawable.icon_youth_off : R.drawable.icon_youth_on);

        toolbar.setBackVisible(TextUtils.isEmpty(pwd));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youth_mode);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows it.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(pwd)) {
                long currentTime = System.currentTimeMillis();
                // Example: a press at 10,000 ms shows the toast. A second press at 11,500 ms is
                // within 2,000 ms, so the app quits; a press at 12,500 ms would show the toast
                // again instead.
                if ((currentTime - lastBackPressTime) > 2000) {
                    XToast.showToast(getString(R.string.hint_exit) + getString(x.lib.R.string.app_name));
                    lastBackPressTime = currentTime;
                } else {
                    //友盟进程去除
                    MobclickAgent.onKillProcess(getApplicationContext());
                    XAppManager.getAppManager().finishAllActivity();
                    System.exit(0);
                }
                // Consumes the key while the mode is on, so leaving the screen normally is
                // impossible. With the mode off, the key falls through to super.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initViews() {

        toolbar = new XToolBar(this, R.id.youth_mode_toolbar);
        toolbar.setTitle("");
    }
}
