/*
 * Binds ChangePhoneNumActivity's views by id and sends clicks on both btn_next and
 * tv_send_phone_num to its single onClickListener, which switches on the view id. The constructor
 * fills the activity's public fields and keeps the two clickable views so that unbind can detach
 * their listeners. Unbind then nulls the activity's fields and its own references.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a second unbind throws the "already cleared" exception.
     */
    public ChangePhoneNumActivity target;

    /**
     * Kept only so unbind can remove the Next button's click listener.
     */
    public View nextView;

    /**
     * Kept only so unbind can remove the send-code view's click listener.
     */
    public View sendPhoneNumView;

    @UiThread
    public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target, View source) {
        this.target = target;

        target.mTvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_old_phone_num, "field 'mTvPhoneNum'", TextView.class);
        target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_veiry_code, "field 'mEdtCode'", AppCompatEditText.class);
        // The local view is reused for the second lookup, after the Next button has already been
        // stored in nextView.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickListener'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        nextView = view;
        // Both listeners call the same handler, so the activity tells the buttons apart only by
        // view id. The debounce means a double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_phone_num, "field 'mTvSendPhoneNum' and method 'onClickListener'");
        target.mTvSendPhoneNum = Utils.castView(view, R.id.tv_send_phone_num, "field 'mTvSendPhoneNum'", TextView.class);
        sendPhoneNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is marked cleared before its fields are nulled, so a repeated unbind fails at
        // the null check.
        ChangePhoneNumActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhoneNum = null;
        target.mEdtCode = null;
        target.mBtnNext = null;
        target.mTvSendPhoneNum = null;

        // Detaching both listeners stops clicks on views that are still alive from reaching the
        // released activity.
        nextView.setOnClickListener(null);
        nextView = null;
        sendPhoneNumView.setOnClickListener(null);
        sendPhoneNumView = null;
    }
}
