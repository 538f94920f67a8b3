/*
 * Lets the user set a youth-mode password by entering it twice or, when launched with the
 * isCloseYouthMode extra set to true, enter the stored password to turn the mode off. Callbacks
 * from the input view enable the next button once input finishes and disable it again when the
 * text drops to three characters or fewer. Each press of the button either checks the entry
 * against the value saved under YOUTH_MODE_PWD, or runs the first-entry and confirm steps tracked
 * by firstInputDone and firstPassword.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.global.App;
import com.dornera.app.widget.PayPsdInputView;
import com.wangcheng.olive.R;

import app.util2.SpUtils;

import x.lib.toast.XToast;
import x.lib.utils.XAppManager;
import x.lib.utils.XKeyboardUtil;
import x.lib.view.toolbar.XToolBar;

/**
 * <p>青少年模式设置密码页面</p>
 */
public class SetYouthPwActivity extends BaseActivity {

    @BindView(R.id.tv_next_content)
    public TextView mTvNextContent;

    @BindView(R.id.tv_bottom_tips)
    public TextView mTvBottomTips;

    @BindView(R.id.tv_top_content)
    public TextView mTvTopContent;

    @BindView(R.id.input_pwd_view)
    public PayPsdInputView mPayPsdInputView;

    public XToolBar toolbar;
    /**
     * Starts false, is set once the first entry is captured, and is never reset, so after a
     * mismatch the user stays on the confirm step.
     */
    public boolean firstInputDone; // 首次输入完成
    public boolean closeYouthMode; // 关闭青少年模式
    public String firstPassword; // 首次输入的密码

    @Override
    public void initClicks() {
        super.initClicks();
        mPayPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void inputFinished(String inputPsd) {
                // Re-enables the button that initViews and the first-entry step disabled; this is
                // the only place it becomes usable.
                mTvNextContent.setAlpha(1f);
                mTvNextContent.setEnabled(true);
                XKeyboardUtil.hideKeyboard(SetYouthPwActivity.this);
            }

            @Override
            public void onDifference(String oldPsd, String newPsd) {

            }

            @Override
            public void onEqual(String psd) {

            }

            @Override
            public void passwordChange(String changePsd) {
                // Deleting back to three characters or fewer, or an empty value such as after
                // clearing, greys the button out again; longer partial input leaves its state as
                // it was.
                if (TextUtils.isEmpty(changePsd) || changePsd.length() <= 3) {
                    mTvNextContent.setAlpha(0.2f);
                    mTvNextContent.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void initViews() {
        toolbar = new XToolBar(this, R.id.set_youth_pw_toolbar);
        toolbar.setTitle("");

        // The button starts disabled in both modes until inputFinished fires.
        mTvNextContent.setAlpha(0.2f);
        mTvNextContent.setEnabled(false);

        if (closeYouthMode) {
            mTvNextContent.setText(getString(R.string.close_youth_mode));
            mTvTopContent.setText(getString(R.string.input_pwd));
            mTvBottomTips.setText(getString(R.string.forget_pwd_tips));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_youth_pw);
        // Binding must come before initViews and initClicks, which use the bound views; the extra
        // is read before initViews because it selects the close-mode texts.
        ButterKnife.bind(this);
        closeYouthMode = getIntent().getBooleanExtra("isCloseYouthMode", false);
        initViews();
        initClicks();
    }

    @OnClick({R.id.tv_next_content})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_next_content:
                if (closeYouthMode) {
                    // When nothing was stored, the fallback string is returned instead of null, so
                    // the equals call below has a non-null receiver.
                    String password = (String) SpUtils.get(this, "YOUTH_MODE_PWD", "default");
                    if (password.equals(mPayPsdInputView.getPasswordString())) {
                        // On a match, the stored password is overwritten with an empty string and
                        // the youth mode screen is closed; MainActivity is started only if it is
                        // not already in the stack.
                        SpUtils.put(App.getInstance(), "YOUTH_MODE_PWD", "");
                        XAppManager.getAppManager().finishActivity(YouthModeActivity.class);
                        if (!XAppManager.getAppManager().isActivityInStack(MainActivity.class)) {
                            startActivity(new Intent(mContext, MainActivity.class));
                        }
                        finish();
                    } else {
                        XToast.showToast(getString(R.string.pwd_is_wrong));
                    }
                    // Returning here keeps close mode from falling into the set-password steps
                    // below.
                    return;
                }
                if (!firstInputDone) {
                    // First press: the entry is kept, the input is cleared and the labels switch
                    // to the confirm step; the button stays disabled until a new full entry is
                    // made.
                    firstPassword = mPayPsdInputView.getPasswordString();
                    mTvNextContent.setAlpha(0.2f);
                    mTvNextContent.setEnabled(false);
                    mTvTopContent.setText(getString(R.string.sure_pw));
                    mTvNextContent.setText(getString(R.string.sure_open_youth_tips));
                    mPayPsdInputView.cleanPsd();
                    firstInputDone = true;
                } else {
                    // Second press: a matching entry is saved under the same key that the close
                    // path reads, and the screen finishes; a mismatch only shows a toast and keeps
                    // firstPassword, so the next entry is compared against it again.
                    if (TextUtils.equals(firstPassword, mPayPsdInputView.getPasswordString())) {
                        // 设置密码
                        SpUtils.put(App.getInstance(), "YOUTH_MODE_PWD", firstPassword);
                        XToast.showToast(getString(R.string.youth_mode_has_open));
                        finish();
                    } else {
                        XToast.showToast(getString(R.string.the_two_passwords_are_inconsistent));
                    }
                }
                break;
            default:
                break;
        }
    }
}
