/*
 * Asks for a room password with confirm and cancel buttons, looking up its views by hand with
 * findViewById. The constructor finds the views, routes both buttons to its own onClick, and sets
 * default labels from string resources. Chained setters then replace labels, colours and
 * listeners. On confirm, the typed text is passed through PasswordEncryptor.encrypt before it
 * reaches OnMitClickListener. Either button closes the dialog with cancel() after its listener, if
 * any, has run.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util2.PasswordEncryptor;
import app.util2.ResourceUtils;

import x.lib.R;

public class InputRoomPwdDialog extends Dialog implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mConfirmButton;
    private TextView mCancelButton;
    private EditText dialogPwdEdit;

    public OnMitClickListener mConfirmClickListener;
    public OnCancelClickListener mCancelClickListener;

    private String mTitleTxt;
    private String mContentTxt;
    private String mConfirmText;
    private String mCancelText;
    private String pwd;

    public InputRoomPwdDialog(Context context) {
        super(context, R.style.alert_dialog);
        // The layout and ids come from the app's R class while the style comes from x.lib.R, which
        // is why both R classes are named.
        setContentView(com.wangcheng.olive.R.layout.dialog_input_room_pwd);
        mTvTitle = findViewById(com.wangcheng.olive.R.id.dialog_main_tv_title);
        mConfirmButton = findViewById(com.wangcheng.olive.R.id.dialog_main_confirm_button);
        mCancelButton = findViewById(com.wangcheng.olive.R.id.dialog_main_cancel_button);
        dialogPwdEdit = findViewById(com.wangcheng.olive.R.id.dialog_pwd_edit);
        // Both buttons share the dialog as their listener, and onClick tells them apart by view
        // id.
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mCancelText = ResourceUtils.getString(com.wangcheng.olive.R.string.cancel);
        mConfirmText = ResourceUtils.getString(com.wangcheng.olive.R.string.ok);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Running the setters here applies the default labels and makes the cancel button visible.
        setCancelText(mCancelText);
        setConfirmText(mConfirmText);
    }

    public static InputRoomPwdDialog getInstance(Context context) {
        return new InputRoomPwdDialog(context);
    }

    @Override
    public void onClick(View v) {
        // Cancel calls the listener first and then cancel(); without a listener it only cancels.
        if (v.getId() == com.wangcheng.olive.R.id.dialog_main_cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(InputRoomPwdDialog.this);
                cancel();
            } else {
                cancel();
            }

        } else if (v.getId() == com.wangcheng.olive.R.id.dialog_main_confirm_button) {
            if (null != mConfirmClickListener) {
                // The listener gets the result of PasswordEncryptor.encrypt, not the typed text,
                // and an empty field is still passed through encrypt. The dialog cancels straight
                // after, so the listener must take what it needs during this call.
                mConfirmClickListener.onClick(InputRoomPwdDialog.this,
                        PasswordEncryptor.encrypt(dialogPwdEdit.getText().toString()));
                cancel();
            } else {
                cancel();
            }
        }
    }

    public InputRoomPwdDialog setCancelClickListener(OnCancelClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * A null text hides the cancel button, which leaves a single-button dialog; a later non-null
     * text shows the button again.
     */
    public InputRoomPwdDialog setCancelText(String text) {
        mCancelText = text;
        if (mCancelButton != null && mCancelText != null) {
            mCancelButton.setText(mCancelText);
            mCancelButton.setVisibility(View.VISIBLE);
        } else {
            mCancelButton.setVisibility(View.GONE);
        }

        return this;
    }

    public InputRoomPwdDialog setConfirmClickListener(OnMitClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * A null text leaves the current label unchanged; unlike the cancel setters, this one never
     * hides the confirm button.
     */
    public InputRoomPwdDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
        }
        return this;
    }

    /**
     * color is a colour value for setTextColor and bgId is a drawable resource id. When text is
     * null, none of the three is applied.
     */
    public InputRoomPwdDialog setConfirmText(String text, int color, int bgId) {
        mConfirmText = text;
        if (mConfirmButton != null && mConfirmText != null) {
            mConfirmButton.setText(mConfirmText);
            mConfirmButton.setTextColor(color);
            mConfirmButton.setBackgroundResource(bgId);
        }
        return this;
    }

    /**
     * Works like setCancelText(String) with added styling; a null text hides the button and skips
     * the styling.
     */
    public InputRoomPwdDialog setCancelText(String text, int color, int bgId) {
        mCancelText = text;
        if (mCancelButton != null && mCancelText != null) {
            mCancelButton.setText(mCancelText);
            mCancelButton.setTextColor(color);
            mCancelButton.setBackgroundResource(bgId);
            mCancelButton.setVisibility(View.VISIBLE);
        } else {
            mCancelButton.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Receives the dialog and the encrypted password string.
     */
    public interface OnMitClickListener {
        void onClick(InputRoomPwdDialog dialog, String pwd);
    }

    public interface OnCancelClickListener {
        void onClick(InputRoomPwdDialog dialog);
    }
}
