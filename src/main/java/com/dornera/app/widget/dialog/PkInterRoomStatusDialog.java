/*
 * Bottom dialog that shows a match between the left room and an opponent on the right, runs a
 * once-per-second countdown and passes button taps to a registered OnClickListener. mMode holds
 * the state (101 matching, 102 failed, 103 matched, 104 closed). matching, cancelMatch,
 * matchResult and setStopView each set the mode and restyle the views, and onViewClickListener
 * reads the mode to pick a callback. matching and matchResult reset number to 30 and start
 * mRunnable, which falls back to the failed state when it reaches zero.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.common.MainDialogUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.task.BackgroundTasks;

/**
 * @description 房间匹配状态弹窗
 * 101:匹配中  102: 匹配失败  103: 匹配成功  104: 关闭
 */
public class PkInterRoomStatusDialog extends BaseBottomDialog {

    @BindView(R.id.pk_title)
    public TextView mTitle;
    @BindView(R.id.tv_right_room_name)
    public TextView mTvRightRoomName;
    @BindView(R.id.tv_left_room_name)
    public TextView mTvLeftRoomName;
    @BindView(R.id.iv_left_room_bg)
    public ImageView mIvLeftRoomBg;
    @BindView(R.id.iv_right_room_bg)
    public ImageView mIvRightRoomBg;
    @BindView(R.id.tv_bottom_status)
    public TextView mTvBottomStatus;

    // 匹配超时时间
    public int number = 30;

    // 101:匹配中  102: 匹配失败  103: 匹配成功 104: 关闭
    private int mMode;

    private OnClickListener mOnClickListener;

    /**
     * Countdown tick: while number is above zero it writes the remaining count into the bottom
     * button (a cancel hint in mode 101, a waiting hint in mode 103), decrements number and
     * reposts itself one second later. Starting from 30 it shows 30, 29 … 1; the run after showing
     * 1 sees 0, switches to mode 102 through cancelMatch and reports onCancelBattle, about 30
     * seconds after the start.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (number > 0) {
                if (mMode == 101) {
                    mTvBottomStatus.setText(ResourceUtils.getString(R.string.pk_cancel, String.valueOf(number)));
                } else if (mMode == 103) {
                    mTvBottomStatus.setText(ResourceUtils.getString(R.string.waiting_receive, String.valueOf(number)));
                }

                number--;

                BackgroundTasks.getInstance().postDelayed(this, 1000);
            } else {
                cancelMatch();

                if (mOnClickListener != null)
                    mOnClickListener.onCancelBattle();
            }
        }
    };

    public PkInterRoomStatusDialog(Context context) {
        super(context);
        // Fields are bound from mView here, so every method that touches the views needs the
        // constructor to have finished.
        ButterKnife.bind(this, mView);

        setCanceledOnTouchOutside(false);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops the countdown on dismissal; otherwise a queued tick could later reach the
                // timeout branch and call onCancelBattle for a dialog that is gone.
                BackgroundTasks.getInstance().removeCallbacks(mRunnable);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_inter_room_status;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    // 匹配
    public void matching() {
        mMode = 101;
        // Clears any queued tick before restarting, so repeated calls do not leave two chains each
        // decrementing number, which would make the count run twice as fast.
        BackgroundTasks.getInstance().removeCallbacks(mRunnable);
        number = 30;
        mTvBottomStatus.setTextColor(Color.WHITE);
        mTvBottomStatus.setBackgroundResource(R.drawable.shape_pk_reject);

        mIvRightRoomBg.setImageResource(R.drawable.icon_people);
        mTvRightRoomName.setText(R.string.matching);
        mTvRightRoomName.setTextColor(ResourceUtils.getColor(R.color.txt_d4));
        // The first tick writes the cancel hint with 30 into the bottom button.
        BackgroundTasks.getInstance().runOnUiThread(mRunnable);
    }

    // 更新房间信息
    public void setRoomInfo(String title, String bg) {
        mTvLeftRoomName.setText(title);
        ImageLoader.loadAutoWithOptions(bg, mIvLeftRoomBg, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    // 取消匹配，取消后再次发起匹配
    public void cancelMatch() {
        // Mode 102 makes the bottom button call onStartBattle, and it is also where the countdown
        // lands on timeout.
        mMode = 102;
        BackgroundTasks.getInstance().removeCallbacks(mRunnable);
        mTvBottomStatus.setText(ResourceUtils.getString(R.string.match_again));
        mTvBottomStatus.setTextColor(Color.WHITE);
        mTvBottomStatus.setBackgroundResource(R.drawable.shape_pk_agree);
    }

    // 匹配成功
    public void matchResult(String name, String bg) {
        mMode = 103;
        BackgroundTasks.getInstance().removeCallbacks(mRunnable);

        mTvRightRoomName.setText(name);
        mTvRightRoomName.setTextColor(ResourceUtils.getColor(R.color.txt_black));
        ImageLoader.loadAutoWithOptions(bg, mIvRightRoomBg, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mTvBottomStatus.setTextColor(0xffe5dcff);
        mTvBottomStatus.setBackgroundResource(R.drawable.shape_pk_disenable);

        // Waiting for the other side gets its own 30-tick window; if it runs out, the runnable
        // moves to mode 102 and reports onCancelBattle.
        number = 30;
        BackgroundTasks.getInstance().runOnUiThread(mRunnable);
    }

    // 关闭
    public void setStopView(String name, String bg) {
        // Closed state: the bottom button then only calls onClose. Any pending countdown is
        // stopped here.
        mMode = 104;
        BackgroundTasks.getInstance().removeCallbacks(mRunnable);
        mTitle.setText(R.string.pk_inter_room);
        mTvBottomStatus.setText(ResourceUtils.getString(R.string.pk_close));
        mTvBottomStatus.setTextColor(Color.WHITE);
        mTvBottomStatus.setBackgroundResource(R.drawable.shape_pk_reject);

        mTvRightRoomName.setText(name);
        mTvRightRoomName.setTextColor(ResourceUtils.getColor(R.color.txt_black));
        ImageLoader.loadAutoWithOptions(bg, mIvRightRoomBg, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    @OnClick({R.id.toolbar_back, R.id.tv_bottom_status})
    public void onViewClickListener(View view) {
        // Bottom button: 101 cancels, 102 starts again, 103 does nothing while the countdown runs,
        // 104 closes; mode 0, before any state call, also does nothing.
        switch (view.getId()) {
            case R.id.tv_bottom_status:
                // 匹配中
                if (mMode == 101) {
                    if (mOnClickListener != null)
                        mOnClickListener.onCancelBattle();
                } else if (mMode == 102) {
                    if (mOnClickListener != null)
                        mOnClickListener.onStartBattle();
                } else if (mMode == 103) {

                } else if (mMode == 104) {
                    if (mOnClickListener != null)
                        mOnClickListener.onClose();
                }
                break;
            case R.id.toolbar_back:
                // While matching or waiting for the other side, leaving needs confirmation;
                // confirming notifies onCancelBattle before dismissing this dialog, and the cancel
                // button passes null.
                if (mMode == 101 || mMode == 103) {
                    MainDialogUtils.buildOkCancelDialog(mContext, ResourceUtils.getString(R.string.hint),
                            ResourceUtils.getString(R.string.pk_close_hint), ResourceUtils.getString(R.string.quit),
                            dialog -> {
                                dialog.dismiss();

                                if (mOnClickListener != null)
                                    mOnClickListener.onCancelBattle();

                                dismiss();
                            }, ResourceUtils.getString(R.string.cancel), null)
                            .show();
                } else {
                    // In modes 102 and 104, or before any state call, back leaves at once and
                    // still reports onCancelBattle.
                    if (mOnClickListener != null)
                        mOnClickListener.onCancelBattle();
                    dismiss();
                }
                break;
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Callbacks for leaving or cancelling, starting a new match, and closing from the stopped
     * state.
     */
    public interface OnClickListener {
        void onCancelBattle();

        void onStartBattle();

        void onClose();
    }
}
