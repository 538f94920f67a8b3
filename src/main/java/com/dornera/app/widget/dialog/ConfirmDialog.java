/*
 * Confirm/cancel dialog configured through chained methods that each return `this`, for example
 * `withTitle(...).withContent(...).hideCancelBtn()`. Views are bound after the layout is set.
 * Cancel only dismisses; confirm calls the optional listener and then dismisses. A click that
 * `XOnClickListener.isFastDoubleClick` reports as a fast repeat is ignored.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

public class ConfirmDialog extends MainDialog {

    /**
     * The title id comes from the `io.rong.imkit` resources, not from the app's own `R`.
     */
    @BindView(io.rong.imkit.R.id.tv_title)
    public AppCompatTextView mTvTitle;
    @BindView(R.id.tv_content)
    public AppCompatTextView mTvContent;
    @BindView(R.id.tv_cancel)
    public AppCompatTextView mTvCancel;
    @BindView(R.id.tv_confirm)
    public AppCompatTextView mTvConfirm;

    private View.OnClickListener mOnConfirmClickListener;

    public ConfirmDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_confirm);
        // Binding must follow `setContentView`, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * `GONE` removes the button from the layout instead of only hiding it.
     */
    public ConfirmDialog hideConfirmBtn() {
        mTvConfirm.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog hideCancelBtn() {
        mTvCancel.setVisibility(View.GONE);
        return this;
    }

    public ConfirmDialog withTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public ConfirmDialog withContent(String content) {
        mTvContent.setText(content);
        return this;
    }

    public ConfirmDialog withConfirmBtnText(String text) {
        mTvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog withCancelBtnText(String text) {
        mTvCancel.setText(text);
        return this;
    }

    public ConfirmDialog setOnConfirmClickListener(View.OnClickListener listener) {
        mOnConfirmClickListener = listener;
        return this;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Dropping fast repeats stops a double tap from running the confirm listener twice.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener is optional; the dialog is dismissed after confirm either way.
                if (mOnConfirmClickListener != null) {
                    mOnConfirmClickListener.onClick(view);
                }
                dismiss();
                break;
        }
    }
}
