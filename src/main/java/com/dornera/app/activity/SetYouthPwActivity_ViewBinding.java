/*
 * Connects SetYouthPwActivity's bound fields to the views in a layout and routes clicks on the
 * next button to onViewClickListener through a debouncing listener. The constructor fills the
 * fields; unbind clears them and the listener, and may run only once per binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.widget.PayPsdInputView;
import com.wangcheng.olive.R;

public class SetYouthPwActivity_ViewBinding implements Unbinder {
    public SetYouthPwActivity target;

    public View nextContentView;

    @UiThread
    public SetYouthPwActivity_ViewBinding(final SetYouthPwActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field when the id is missing from
        // source, so a layout change surfaces at bind time rather than as a later null.
        view = Utils.findRequiredView(source, R.id.tv_next_content, "field 'mTvNextContent' and method 'onViewClickListener'");
        target.mTvNextContent = Utils.castView(view, R.id.tv_next_content, "field 'mTvNextContent'", TextView.class);
        // Kept so that unbind can detach the click listener set on this view.
        nextContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
        target.mTvTopContent = Utils.findRequiredViewAsType(source, R.id.tv_top_content, "field 'mTvTopContent'", TextView.class);
        target.mPayPsdInputView = Utils.findRequiredViewAsType(source, R.id.input_pwd_view, "field 'mPayPsdInputView'", PayPsdInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetYouthPwActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNextContent = null;
        target.mTvBottomTips = null;
        target.mTvTopContent = null;
        target.mPayPsdInputView = null;

        nextContentView.setOnClickListener(null);
        nextContentView = null;
    }
}
