/*
 * Shows a full-width reminder about a room, anchored to the top, with its name, heat text and
 * rounded background image. The action belongs to subclasses: tapping tv_go_onlookers calls
 * goLookers. Callers create a subclass, call setContent to fill the views, then show it.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.widget.MarqueeTextView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDpUtil;

/**
 * <p>匹配提醒弹窗</p>
 *
 */
public abstract class MatchReminderDialog extends Dialog {

    @BindView(R.id.tv_room_name)
    public TextView mTvRoomName;
    @BindView(R.id.tv_room_heat)
    public MarqueeTextView mTvRoomHeat;
    @BindView(R.id.iv_room_bg)
    public ImageView mIvRoomBg;

    public MatchReminderDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.layout_dialog_match_remin);

        // Binding must follow setContentView, because the fields are looked up in the window
        // content that was just set.
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.TOP);
        // With no dimming and a transparent background only the layout is visible. Back or a tap
        // outside cancels the dialog.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f;
        getWindow().setWindowAnimations(R.style.AnswerDialog_Animation);
        getWindow().setAttributes(lp);
    }

    public void setContent(String background, String name, String heat) {
        mTvRoomName.setText(name);
        mTvRoomHeat.setText(heat);
        // The corner radius is 8dp converted to pixels.
        ImageLoader.loadRounded(getContext(), background, mIvRoomBg, XDpUtil.dp2px(8));
    }

    @OnClick({R.id.tv_go_onlookers})
    public void onViewClickListener(View view) {
        // Only this one id is bound to the handler, so every bound click ends in goLookers.
        if (view.getId() == R.id.tv_go_onlookers) {
            goLookers();
        }
    }

    /**
     * Called on the tap; each subclass decides what happens next.
     */
    public abstract void goLookers();
}
