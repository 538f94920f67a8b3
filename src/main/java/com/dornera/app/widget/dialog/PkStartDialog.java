/*
 * Shows a transparent bottom sheet with three PK choices and passes each tap to the caller's
 * OnClickListener: the record view calls onRecord, and the two start views call onPkStart, with
 * true for in-room and false for cross-room.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.Constants;
import com.wangcheng.olive.R;

import x.lib.base.dialog.BaseBottomDialog;

public class PkStartDialog extends BaseBottomDialog {

    @BindView(R.id.pk_in_room)
    public ImageView mIvPkInRoom;

    private OnClickListener mOnClickListener;

    public PkStartDialog(int currentRoomType, Context context, OnClickListener onClickListener) {
        super(context);
        // Binding has to run before the room-type check below, because mIvPkInRoom stays null
        // until bind fills it.
        ButterKnife.bind(this, mView);
        this.mOnClickListener = onClickListener;
        initViews();

        // 房间类型 302 时隐藏房内 PK 入口
        if(currentRoomType == Constants.RtcRoomType.PERSONAL){
            mIvPkInRoom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_start;
    }

    private void initViews() {

    }

    @OnClick({R.id.pk_in_room, R.id.pk_record, R.id.pk_in_span})
    public void onViewClick(View v) {
        // Each branch null-checks the listener, so a dialog built with a null listener ignores
        // taps instead of throwing.
        if (v.getId() == R.id.pk_record) {
            if (mOnClickListener != null) mOnClickListener.onRecord();

        } else if (v.getId() == R.id.pk_in_room) {
            if (mOnClickListener != null) mOnClickListener.onPkStart(true);

        } else if (v.getId() == R.id.pk_in_span) {
            if (mOnClickListener != null) mOnClickListener.onPkStart(false);
        }
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    public interface OnClickListener {
        void onRecord();

        /**
         * isInRoom is true only for the pk_in_room view; pk_in_span passes false.
         */
        void onPkStart(boolean isInRoom);
    }
}
