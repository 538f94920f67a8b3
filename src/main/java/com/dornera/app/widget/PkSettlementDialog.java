/*
 * Shows a finished PK's result in a dialog whose view is built in code on each show(). The caller
 * sets the data with setBattleInfo and the tap handler with setOnPkSettleListener before show().
 * buildContent then reads those fields to lay out the MVP block and a row of two camps, each
 * showing at most three avatars. Each avatar view keeps its own BattleVip and reads the listener
 * field at tap time, so a listener set after show() still receives taps.
 */
package com.dornera.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.wangcheng.olive.R;

import java.util.List;

import app.util2.ImageLoader;
import x.lib.utils.XDpUtil;

/**
 * The result of a finished PK: the MVP (avatar, name and score) over the top users of the two
 * camps, left camp first. Tapping the MVP or a camp user hands that entry to the
 * {@link PkSettleListener}; tapping outside closes the dialog.
 */
public class PkSettlementDialog extends Dialog {

    /**
     * Receives the BattleVip behind a tapped avatar, either the MVP or a camp user; the dialog
     * stays open after the call.
     */
    public interface PkSettleListener {
        void onSettleListener(RtcBattleRoomInStatusMsg.BattleVip battleUser);
    }

    /**
     * The constructor's context; every view in the dialog is built on it.
     */
    public Context mContext;
    /**
     * True for a PK between two rooms, false for a PK inside one room.
     */
    public boolean crossRoom;
    /**
     * Set by setBattleInfo and read by buildContent; any of the three may be null, which only
     * leaves that block empty.
     */
    public RtcBattleRoomInStatusMsg.BattleVip mvpUser;
    public List<RtcBattleRoomInStatusMsg.BattleVip> leftCampVip;
    public List<RtcBattleRoomInStatusMsg.BattleVip> rightCampVip;
    /**
     * May stay null; taps then do nothing.
     */
    public PkSettleListener listener;

    public PkSettlementDialog(Context context, boolean crossRoom) {
        super(context);
        this.mContext = context;
        this.crossRoom = crossRoom;
        // A tap outside the dialog cancels it, which is the only close path set here.
        setCanceledOnTouchOutside(true);
    }

    /**
     * Only stores the references. A change made after show() appears only when show() builds the
     * view again.
     */
    public void setBattleInfo(RtcBattleRoomInStatusMsg.BattleVip mvpUser,
                              List<RtcBattleRoomInStatusMsg.BattleVip> leftCampVip,
                              List<RtcBattleRoomInStatusMsg.BattleVip> rightCampVip) {
        this.mvpUser = mvpUser;
        this.leftCampVip = leftCampVip;
        this.rightCampVip = rightCampVip;
    }

    public void setOnPkSettleListener(PkSettleListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The content is rebuilt and replaced on every show(), so data set between two shows is
        // always current.
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the white rounded corners drawn by buildContent
            // show instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixes the width at XDpUtil.dp2px(300); the height follows the content.
            window.setLayout(XDpUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private LinearLayout buildContent() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);

        TextView title = text("MVP", 18, 0xff303133);
        root.addView(title);
        // Both checks are needed because avatar() and the name line dereference getUserCardVO().
        if (mvpUser != null && mvpUser.getUserCardVO() != null) {
            root.addView(avatar(mvpUser, 64, Color.parseColor("#ffc107")));
            root.addView(text(mvpUser.getUserCardVO().getUserName(), 15, 0xff303133));
            // A null score shows as "0"; a score of 1200 shows as "1200".
            root.addView(text(String.valueOf(mvpUser.getScore() == null ? 0L : mvpUser.getScore()), 13, 0xff909399));
        }
        LinearLayout camps = new LinearLayout(mContext);
        camps.setOrientation(LinearLayout.HORIZONTAL);
        camps.setGravity(Gravity.CENTER);
        camps.setPadding(0, padding, 0, 0);
        // Left is added before right. addCamp gives each camp width 0 and weight 1, so the two
        // camps split the row evenly.
        addCamp(camps, leftCampVip, Color.parseColor("#4ca5fe"));
        addCamp(camps, rightCampVip, Color.parseColor("#ff66ae"));
        root.addView(camps);
        return root;
    }

    /**
     * Adds up to three avatars and skips null entries and entries without a user card. A skipped
     * entry still uses up one of the three places: for [null, a, b, c], only a and b are shown.
     * The camp is added even when vips is null, so the other camp keeps its half of the row.
     */
    private void addCamp(LinearLayout camps, List<RtcBattleRoomInStatusMsg.BattleVip> vips, int color) {
        LinearLayout camp = new LinearLayout(mContext);
        camp.setOrientation(LinearLayout.HORIZONTAL);
        camp.setGravity(Gravity.CENTER);
        if (vips != null) {
            for (int i = 0; i < vips.size() && i < 3; i++) {
                if (vips.get(i) != null && vips.get(i).getUserCardVO() != null) {
                    camp.addView(avatar(vips.get(i), 36, color));
                }
            }
        }
        camps.addView(camp, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Callers pass only a vip whose getUserCardVO() is non-null. The 1-unit padding keeps the
     * image inside the oval ring of the same width, and R.mipmap.ic_launcher is the placeholder
     * image.
     */
    private ImageView avatar(RtcBattleRoomInStatusMsg.BattleVip vip, int sizeDp, int borderColor) {
        ImageView view = new ImageView(mContext);
        int size = XDpUtil.dp2px(sizeDp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(XDpUtil.dp2px(3), XDpUtil.dp2px(6), XDpUtil.dp2px(3), XDpUtil.dp2px(6));
        view.setLayoutParams(params);
        GradientDrawable border = new GradientDrawable();
        border.setShape(GradientDrawable.OVAL);
        border.setStroke(XDpUtil.dp2px(1), borderColor);
        view.setBackground(border);
        view.setPadding(XDpUtil.dp2px(1), XDpUtil.dp2px(1), XDpUtil.dp2px(1), XDpUtil.dp2px(1));
        ImageLoader.loadAutoWithOptions(vip.getUserCardVO().getUserAvatar(), view, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // The listener field is read at tap time, not when the view is built.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSettleListener(vip);
            }
        });
        return view;
    }

    /**
     * The size is in sp, so it follows the user's font scale.
     */
    private TextView text(String value, int sizeSp, int color) {
        TextView view = new TextView(mContext);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
