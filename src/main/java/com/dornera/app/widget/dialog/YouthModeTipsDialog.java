/*
 * Shows a cancellable tips dialog with two buttons and reports a press of the enter button to an
 * optional listener. The constructor sets the layout before binding so that click handling can
 * find the buttons. The owner registers the listener with setOnComeInListener, and either button
 * closes the dialog.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jetbrains.annotations.NotNull;

import x.lib.R;

public class YouthModeTipsDialog extends Dialog {
    public YouthModeTipsDialog(@NonNull @NotNull Context context) {
        super(context, R.style.alert_dialog);
        setContentView(com.wangcheng.olive.R.layout.dialog_youth_mode_tips);
        ButterKnife.bind(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Both buttons route here by view id. Without a listener, the enter button only dismisses the
     * dialog.
     */
    @OnClick({com.wangcheng.olive.R.id.tv_come_in, com.wangcheng.olive.R.id.tv_know})
    public void onViewClickListener(View v) {
        switch (v.getId()) {
            case com.wangcheng.olive.R.id.tv_know:
                this.dismiss();
                break;
            case com.wangcheng.olive.R.id.tv_come_in:
                if (mComeInYouthListener != null)
                    mComeInYouthListener.onComeIn();
                this.dismiss();
                break;
        }
    }

    private ComeInYouthListener mComeInYouthListener;

    public void setOnComeInListener(ComeInYouthListener listener) {
        this.mComeInYouthListener = listener;
    }

    public interface ComeInYouthListener {
        void onComeIn();
    }
}
