/*
 * Binds LoadingView's view fields and its cancel handler. The constructor finds loading_vap and
 * loading_text in the source view, casts them into the target's public fields, and attaches a
 * debouncing click listener on the text that calls target.onCancel. unbind() reverses all of this
 * and works once; a second call throws.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.animation.VapAnimView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoadingView_ViewBinding implements Unbinder {
    private LoadingView target;

    private View mClickableView;

    @UiThread
    public LoadingView_ViewBinding(LoadingView target) {
        // Uses the target as its own source view, because LoadingView inflates its layout into
        // itself.
        this(target, target);
    }

    @UiThread
    public LoadingView_ViewBinding(final LoadingView target, View source) {
        this.target = target;
        target.mVapAnimView = Utils.findRequiredViewAsType(source, R.id.loading_vap, "field 'mVapAnimView'", VapAnimView.class);
        // The text view is looked up once and serves as both the field value and the click target,
        // kept in mClickableView so unbind() can detach the listener.
        View view = Utils.findRequiredView(source, x.lib.R.id.loading_text, "field 'mTextView' and method 'onCancel'");
        target.mTextView = Utils.castView(view, x.lib.R.id.loading_text, "field 'mTextView'", TextView.class);
        mClickableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancel(view);
            }
        });
    }

    
    @Override
    @CallSuper
    public void unbind() {
        LoadingView target = this.target;
        // unbind() nulls target on its first call, so any later call reaches this check and
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mVapAnimView = null;
        target.mTextView = null;
        mClickableView.setOnClickListener(null);
        mClickableView = null;
    }
}
