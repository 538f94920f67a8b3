/*
 * A two-button confirm dialog. The constructor finds the title, content and two buttons in
 * dialog_wheat, loads default title and button labels, and pushes them through the same setters
 * that callers chain. Either button runs its optional listener and then cancels the dialog.
 * Content has no default, so it keeps the layout's own state until a setContentText call.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.util2.ResourceUtils;

import x.lib.R;

public class ServeWheatDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mConfirmButton, mCancelButton;
    /**
     * The cached texts mirror what the setters last received; mContentTxt stays null until the
     * String setContentText runs.
     */
    private String mTitleTxt, mContentTxt, mCancelText, mConfirmText;
    public OnMitClickListener mConfirmClickListener;
    public OnMitClickListener mCancelClickListener;


    public ServeWheatDialog(Context context) {
        // Style and color resources come from x.lib.R, while layout and view ids use the app's R.
        super(context, R.style.alert_dialog);
        setContentView(com.wangcheng.olive.R.layout.dialog_wheat);
        mTvTitle = findViewById(com.wangcheng.olive.R.id.dialog_main_tv_title);
        mTvContent = (TextView) findViewById(com.wangcheng.olive.R.id.dialog_main_tv_content);
        mConfirmButton = (TextView) findViewById(com.wangcheng.olive.R.id.dialog_main_confirm_button);
        mCancelButton = (TextView) findViewById(com.wangcheng.olive.R.id.dialog_main_cancel_button);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        // 设置标题
        mTitleTxt = ResourceUtils.getString(com.wangcheng.olive.R.string.hint);
        // 取消
        mCancelText = ResourceUtils.getString(com.wangcheng.olive.R.string.cancel);
        mConfirmText = ResourceUtils.getString(com.wangcheng.olive.R.string.ok);

        // Back press and taps outside close the dialog without running either listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // 更新弹窗
        setTitleText(mTitleTxt);
        // mContentTxt is still null here, so this String overload changes nothing and content
        // visibility stays as the layout defines it.
        setContentText(mContentTxt);
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
    }

    public static ServeWheatDialog getInstance(Context context) {
        return new ServeWheatDialog(context);
    }


    @Override
    public void onClick(View view) {
        // The listener runs before cancel, so it still sees the dialog open; with a null listener
        // the dialog just cancels. Ids other than the two buttons are ignored.
        if (view.getId() == com.wangcheng.olive.R.id.dialog_main_cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
                cancel();
            } else {
                cancel();
            }

        } else if (view.getId() == com.wangcheng.olive.R.id.dialog_main_confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
                cancel();
            } else {
                cancel();
            }

        }
    }

    /**
     * 按钮点击事件
     */
    public interface OnMitClickListener {
        /**
         * Receives the dialog whose button was tapped.
         */
        void onClick(ServeWheatDialog tipsDialog);
    }

    /**
     * 设置确认点击事件
     */
    public ServeWheatDialog setConfirmClickListener(OnMitClickListener onMitClickListener) {
        this.mConfirmClickListener = onMitClickListener;
        return this;
    }

    /**
     * 设置取消点击事件
     */
    public ServeWheatDialog setCancelClickListener(OnMitClickListener listener) {
        this.mCancelClickListener = listener;
        return this;
    }

    /**
     * 设置标题
     */
    public ServeWheatDialog setTitleText(String text) {
        this.mTitleTxt = text;
        // A null title hides the title view; any non-null text, even empty, shows it.
        if (mTvTitle != null && mTitleTxt != null) {
            mTvTitle.setText(mTitleTxt);
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public ServeWheatDialog setContentText(String text) {
        this.mContentTxt = text;
        // Empty or null text leaves the view's previous text and visibility unchanged, so content
        // cannot be hidden through this method.
        if (mTvContent != null && !TextUtils.isEmpty(mContentTxt)) {
            mTvContent.setText(mContentTxt);
            mTvContent.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 设置内容
     */
    public ServeWheatDialog setContentText(CharSequence text) {
        // Meant for spanned text: LinkMovementMethod lets clickable spans respond to taps, and a
        // transparent highlight hides the press color. Unlike the String overload, it does not
        // update mContentTxt.
        if (mTvContent != null && !TextUtils.isEmpty(text)) {
            mTvContent.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
            mTvContent.setText(text);
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public ServeWheatDialog setContentGravity(int gravity) {
        if (mTvContent != null) {
            mTvContent.setGravity(gravity);
        }
        return this;
    }

    /**
     * 设置确定按钮中文字
     */
    public ServeWheatDialog setConfirmText(String text) {
        this.mConfirmText = text;
        // A null label keeps the button's previous text; the confirm button is never hidden.
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    /**
     * 设置确定按钮中文字
     */
    public ServeWheatDialog setConfirmText(String text, int color, int res) {
        // color is a color value for setTextColor and res is a drawable resource id for the
        // background.
        this.mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
            mConfirmButton.setTextColor(color);
            mConfirmButton.setBackgroundResource(res);
        }
        return this;
    }

    /**
     * 设置取消按钮中文字
     */
    public ServeWheatDialog setCancelText(String text) {
        this.mCancelText = text;
        // Passing null hides the cancel button, which turns the dialog into a single-button
        // notice.
        if (mCancelButton != null && mCancelText != null) {
            mCancelButton.setText(mCancelText);
            mCancelButton.setVisibility(View.VISIBLE);
        } else {
            mCancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置取消按钮中文字
     */
    public ServeWheatDialog setCancelText(String text, int color, int res) {
        // Same hide-on-null rule as setCancelText(String), plus text color and background.
        this.mCancelText = text;
        if (mCancelButton != null && mCancelText != null) {
            mCancelButton.setText(mCancelText);
            mCancelButton.setTextColor(color);
            mCancelButton.setBackgroundResource(res);
            mCancelButton.setVisibility(View.VISIBLE);
        } else {
            mCancelButton.setVisibility(View.GONE);
        }
        return this;
    }
}
