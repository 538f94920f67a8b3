/*
 * Shows a full-screen dialog fragment with a small menu placed below the status bar at the top
 * right. The menu has two actions, mark all read and open message settings. Both are passed to the
 * parent fragment only when it is a MessageThirdFragment, and the menu dismisses itself first. Any
 * touch that reaches the full-screen container closes it, which is why onStart stretches the
 * window over the whole screen without dimming.
 */
package com.dornera.app.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.activity.MessageSettingActivity;
import com.dornera.app.fragment.MessageThirdFragment;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

/**
 * <p>消息更多菜单 Dialog</p>
 *
 */
public class MsgMoreMenuDialog extends BaseDialogFragment {
    public static final String TAG = "MsgMoreMenuDialog";

    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    @BindView(R.id.cl_more_menu)
    public ConstraintLayout mClMoreMenu;

    public static MsgMoreMenuDialog newInstance() {
        return new MsgMoreMenuDialog();
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar becomes transparent with light icons, so the menu's top margin has to add
        // the status bar height itself.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();

        FrameLayout.LayoutParams menuLayoutParams = (FrameLayout.LayoutParams) mClMoreMenu.getLayoutParams();
        // Top margin is the status bar height plus 40dp, so the menu sits below that band; the
        // right margin is 12dp. mContext must be an Activity for the cast to work.
        menuLayoutParams.topMargin = ImmersionBar.getStatusBarHeight((Activity) mContext) + XDpUtil.dp2px(40);
        menuLayoutParams.rightMargin = XDpUtil.dp2px(12);

        mClMoreMenu.setLayoutParams(menuLayoutParams);
        initViews();
        init();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // A touch that no clickable child consumes reaches the container and dismisses the menu.
        // Returning false leaves the event unconsumed.
        mFlContainer.setOnTouchListener((view, motionEvent) -> {
            dismiss();
            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_msg_more_menu;
    }
    @OnClick({R.id.view_all_read, R.id.view_message_setting})
    public void onViewClicked(View view) {
        if (!XOnClickListener.isFastDoubleClick()) {
            // 防止快速点击
            Fragment fragment = getParentFragment();
            // With any other parent the click does nothing and the menu stays open.
            if (fragment instanceof MessageThirdFragment) {
                MessageThirdFragment messageFragment = (MessageThirdFragment) fragment;
                switch (view.getId()) {
                    case R.id.view_all_read:
                        // Dismissed before the action runs, so the menu is already gone when the
                        // fragment updates or the settings screen opens.
                        dismiss();
                        messageFragment.onClearUnreadClick();
                        break;
                    case R.id.view_message_setting:
                        dismiss();
                        MessageSettingActivity.start(mContext);
                        break;
                }
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then.
        if (dialog != null) {
            dialog.getWindow().getAttributes().dimAmount = 0.0f;
            // A full-screen window lets the container catch taps anywhere, and dim 0 keeps the
            // screen behind it unshaded.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(x.lib.R.style.Popup_Animation_ScaleScale);
        }
    }

}
