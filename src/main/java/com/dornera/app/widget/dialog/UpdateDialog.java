/*
 * Update prompt that shows version text and a confirm button that also serves as the download
 * progress readout. The constructor inflates the layout, routes both buttons to onClick, and puts
 * the button in its initial state through setProgress(-1). Callers chain the setters and then call
 * showDialog. setForce(true) hides the cancel button and blocks dismissal by the back key or an
 * outside touch.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

public class UpdateDialog extends MainDialog {

    /**
     * Holds the last instance built by getInstance; showDialog checks it.
     */
    private static UpdateDialog dialog;
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private TextView mConfirmButton;
    private View mCancelButton;
    private OnMitClickListener mConfirmClickListener, mCancelClickListener;
    private String mContentTxt;

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
        mTextView = (TextView) findViewById(R.id.dialog_update_tv_text);
        mProgressBar = (ProgressBar) findViewById(R.id.dialog_update_progress);
        mConfirmButton = (TextView) findViewById(R.id.dialog_update_confirm_button);
        mCancelButton = findViewById(R.id.dialog_update_cancel_button);
        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        setContentText(mContentTxt);
        setProgress(-1);
    }

    public static UpdateDialog getInstance(final Context context) {
        return dialog = new UpdateDialog(context);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, either button just cancels the dialog; with a listener, the
        // listener decides whether to close it.
        if (v.getId() == R.id.dialog_update_cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                cancel();
            }
        } else if (v.getId() == R.id.dialog_update_confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                cancel();
            }
        }
    }

    public UpdateDialog setCancelClickListener(OnMitClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public UpdateDialog setConfirmClickListener(OnMitClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * 设置点击遮罩和返回键是否消失弹窗
     */
    public UpdateDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public UpdateDialog setForce(boolean b) {
        // A forced update hides the cancel button and turns off back-key and outside-touch
        // cancelling; false restores both.
        mCancelButton.setVisibility(b ? View.GONE : View.VISIBLE);
        setDialogCancelable(!b);
        return this;
    }

    /**
     * 设置后台进度
     *
     * @param progress -1为初始状态
     */
    public UpdateDialog setProgress(int progress) {
        // Only values from 0 to 99 count as downloading: the button is disabled and the bar moves.
        // Example: 42 gives a disabled button that reads "42%".
        if (progress >= 0 && progress < 100) {
            mConfirmButton.setEnabled(false);
            mProgressBar.setProgress(progress);
        } else {
            //-1为初始状态,100为完成状态
            mConfirmButton.setEnabled(true);
        }
        // -1 and 100 map to string resources. Any other value, including out-of-range ones such as
        // 150, is shown as a percentage. Outside 0 to 99 the bar keeps its last value.
        mConfirmButton.setText(progress == -1 ? ResourceUtils.getString(R.string.update_now)
                : progress == 100 ? ResourceUtils.getString(R.string.download_complete)
                : progress + "%");
        return this;
    }

    /**
     * 设置版本号和大小
     */
    public UpdateDialog setVersion(String version, String size, String msg) {
        // The update_info format receives version, size and msg, in that order.
        mTextView.setText(String.format(ResourceUtils.getString(R.string.update_info), version, size, msg));
        return this;
    }

    public void showDialog() {
        // Shows only when getInstance has stored an instance and that stored instance is not
        // already showing.
        if (dialog != null && !dialog.isShowing()) {
            show();
        }
    }

    @Override
    public UpdateDialog setContentText(String contentTxt) {
        this.mContentTxt = contentTxt;
        // The text is cached even when it cannot be shown yet; a null argument leaves the current
        // text unchanged.
        if (mTextView != null && contentTxt != null) {
            mTextView.setText(contentTxt);
        }
        return this;
    }


    public interface OnMitClickListener {
        void onClick(UpdateDialog dialog);
    }
}
