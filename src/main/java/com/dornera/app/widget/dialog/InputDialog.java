/*
 * Text-entry dialog with a title, an editable field and a confirm button. Callers build it with
 * getInstance, chain setTitle, setContent and setOnClickListener, then show it. On confirm, the
 * dialog itself is handed to OnMitClickListener, which reads the text through getEditContent. The
 * dialog does not dismiss itself on confirm; that is left to the listener.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

/**
 * 编辑框输入
 */
public class InputDialog extends Dialog {
    private OnMitClickListener mOnMitClickListener;

    @BindView(R.id.dialog_input_tv_title)
    public TextView mTitle;

    @BindView(R.id.dialog_input_tv_content)
    public EditText mEditText;

    private InputDialog(Context context) {
        super(context, x.lib.R.style.alert_dialog);
        setContentView(R.layout.dialog_input);
        // The views are bound here, so the chained setters only work once construction has
        // finished, which getInstance ensures.
        ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public static InputDialog getInstance(Context context) {
        return new InputDialog(context);
    }

    /**
     * Returns the field's current text; an untouched field gives an empty string, never null.
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    @OnClick(R.id.dialog_input_confirm_button)
    public void onViewClicked() {
        // With no listener set, the confirm button does nothing.
        if (null != mOnMitClickListener) {
            mOnMitClickListener.onClick(InputDialog.this);
        }
    }

    public InputDialog setContent(String content) {
        mEditText.setText(content);
        return this;
    }

    public InputDialog setOnClickListener(OnMitClickListener listener) {
        mOnMitClickListener = listener;
        return this;
    }

    public InputDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public interface OnMitClickListener {
        void onClick(InputDialog dialog);
    }
}
