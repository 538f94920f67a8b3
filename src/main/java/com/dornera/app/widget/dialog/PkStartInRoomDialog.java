/*
 * Shows a transparent bottom sheet whose main button either starts or finishes an in-room PK, as
 * fixed by isStarting at construction, and hands taps on that button to the caller's
 * View.OnClickListener. While the PK has not started, the caller can push a countdown into the
 * same button through setDuration; the back view only dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XDateUtils;
import x.lib.viewtext.XTextViewSetSpan;

public class PkStartInRoomDialog extends BaseBottomDialog {

    @BindView(R.id.pk_start)
    public TextView mStartText;

    private boolean mIsStarting;
    private View.OnClickListener mOnClickListener;

    public PkStartInRoomDialog(Context context, boolean isStarting, View.OnClickListener onClickListener) {
        super(context);
        // Binding must come before initViews, which writes to mStartText.
        ButterKnife.bind(this, mView);
        this.mIsStarting = isStarting;
        this.mOnClickListener = onClickListener;
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_start_in_room;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    private void initViews() {
        // isStarting picks the label and the background together; the background is set only here,
        // while setDuration may later replace the text.
        mStartText.setText(ResourceUtils.getString(mIsStarting ? R.string.finish_pk : R.string.pk_start));
        mStartText.setBackgroundResource(mIsStarting ? R.drawable.btn_login : R.drawable.btn_auction);
    }

    @OnClick(R.id.pk_back)
    public void onBack() {
        dismiss();
    }

    @OnClick(R.id.pk_start)
    public void onViewClick(View v) {
        // The pk_start view itself is passed through, so the caller receives that view as the
        // click source.
        if (mOnClickListener != null) mOnClickListener.onClick(v);
    }

    public void setDuration(long second) {
        // Once started, the button keeps the finish label and countdown updates are ignored.
        if (mIsStarting) return;

        String text = ResourceUtils.getString(R.string.pk_start) + "\n" +
                ResourceUtils.getString(R.string.countdown) + " " + XDateUtils.formatSecond(second);
        // The spans begin at the label's length, which is the index of the newline, so only the
        // countdown line is resized and dimmed; e.g. with a four-character label the span runs
        // from index 4 to the end.
        new XTextViewSetSpan(mStartText, text)
                .setSizeSpan(ResourceUtils.getString(R.string.pk_start).length(), text.length(), 10)
                .setForegroundColorSpan(ResourceUtils.getString(R.string.pk_start).length(), text.length(), ResourceUtils.getColor(R.color.txt_white_50))
                .show();
    }
}
