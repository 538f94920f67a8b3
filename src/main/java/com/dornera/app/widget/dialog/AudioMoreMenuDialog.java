/*
 * Shows a full-screen, undimmed "more" menu over the voice-room screen, with its panel placed just
 * under the status bar. A touch that reaches the outer container closes the dialog. Each of the
 * four menu entries logs an analytics event and then calls a matching method on the hosting
 * RtcRoomActivity. createView sets the status bar style and the panel margins before initViews and
 * init run. onStart then makes the window fill the screen, removes the dim and sets a scale
 * animation. Clicks do nothing when they come too fast or when the context is not an
 * RtcRoomActivity.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.audio.RtcRoomActivity;
import com.wangcheng.olive.R;

import analytics.Analytics;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

/**
 * 语音房更多菜单
 */
public class AudioMoreMenuDialog extends BaseDialogFragment {

    public static final String TAG = "AudioMoreMenuDialog";

    public static AudioMoreMenuDialog newInstance() {
        return new AudioMoreMenuDialog();
    }

    @BindView(R.id.fl_container)
    public FrameLayout mFlContainer;
    @BindView(R.id.cl_more_menu)
    public ConstraintLayout mClMoreMenu;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_more_menu;
    }

    @Override
    public void createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 状态栏透明
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        // The cast assumes the menu panel's parent is a FrameLayout; any other parent type would
        // throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mClMoreMenu.getLayoutParams();
        // The panel sits 40dp below the transparent status bar. For example, a 72px status bar at
        // 3x density gives a top margin of 72 + 120 = 192px. The cast also requires mContext to be
        // an Activity.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight((Activity) mContext) + XDpUtil.dp2px(40.0f);
        layoutParams.rightMargin = XDpUtil.dp2px(12.0f);
        mClMoreMenu.setLayoutParams(layoutParams);

        initViews();
        init();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initViews() {
        // 点击菜单外区域关闭
        mFlContainer.setOnTouchListener((view, motionEvent) -> {
            // This fires on the first touch event of any kind, including ACTION_DOWN, not only on
            // a completed tap.
            dismiss();
            // Returning false leaves the event unconsumed, so it still passes on through normal
            // touch handling.
            return false;
        });
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // A dim of zero keeps the room visible behind the menu. The MATCH_PARENT window lets
            // fl_container cover the whole screen, so touches outside the panel can reach it.
            dialog.getWindow().getAttributes().dimAmount = 0.0f;
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(x.lib.R.style.Popup_Animation_ScaleScale);
        }
    }

    @OnClick({R.id.view_share_more, R.id.view_prompt_more, R.id.view_zoom_more, R.id.view_quit_more})
    public void onViewClicked(View view) {
        // Drops a click that follows the previous one too closely, on top of the debouncing done
        // by the binding's listeners.
        if (XOnClickListener.isFastDoubleClick()) return;
        RtcRoomActivity roomActivity = null;
        // Every action below needs room methods, so a dialog shown from any other host ignores
        // clicks instead of failing on a cast.
        if (mContext instanceof RtcRoomActivity) {
            roomActivity = (RtcRoomActivity) mContext;
        }
        if (roomActivity == null) return;

        // None of the branches dismisses this menu; whatever happens next is left to the room
        // activity.
        switch (view.getId()) {
            case R.id.view_share_more:          // 分享
                Analytics.onEvent("voiceroom_topmore_share_click");
                roomActivity.showShareDialog();
                break;
            case R.id.view_prompt_more:         // 举报
                Analytics.onEvent("voiceroom_topmore_report_click");
                roomActivity.reportRoom();
                break;
            case R.id.view_zoom_more:           // 缩小
                Analytics.onEvent("voiceroom_topmore_shrink_click");
                roomActivity.exitSmallRoom();
                break;
            case R.id.view_quit_more:           // 关闭
                Analytics.onEvent("voiceroom_topmore_close_click");
                roomActivity.quitRoom();
                break;
            default:
                break;
        }
    }
}
