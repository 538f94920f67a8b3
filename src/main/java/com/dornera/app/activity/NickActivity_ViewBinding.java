/*
 * Binds NickActivity's edit field, clear icon and description view by id from a root view, and
 * routes clear-icon clicks to onViewClicked through a debouncing listener that ignores rapid
 * repeat clicks; unbind reverses all of it.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NickActivity_ViewBinding implements Unbinder {
    public NickActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    public View closeView;

    @UiThread
    public NickActivity_ViewBinding(final NickActivity target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.nick_edit, "field 'mEditText'", EditText.class);
        // The view is looked up once and serves both as the mClose field and as the click source;
        // a missing id makes the lookup throw.
        view = Utils.findRequiredView(source, R.id.nick_close, "field 'mClose' and method 'onViewClicked'");
        target.mClose = Utils.castView(view, R.id.nick_close, "field 'mClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.nick_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NickActivity target = this.target;
        // Clearing target first makes any second unbind call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mClose = null;
        target.mTvDesc = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
