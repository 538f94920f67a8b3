/*
 * Connects OpenGuardDialog's button and grid to the views under a root view. The button is bound
 * together with a debounced click that calls onViewClickListener. The recycler view is looked up
 * with the library's R id. unbind clears both fields and detaches the listener; a second call
 * throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OpenGuardDialog_ViewBinding implements Unbinder {
    private OpenGuardDialog target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View view7f090d4d;

    @UiThread
    public OpenGuardDialog_ViewBinding(OpenGuardDialog target) {
        // Uses the dialog window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenGuardDialog_ViewBinding(final OpenGuardDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_open_guard, "field 'mTvOpenGuard' and method 'onViewClickListener'");
        target.mTvOpenGuard = Utils.castView(view, R.id.tv_open_guard, "field 'mTvOpenGuard'", TextView.class);
        view7f090d4d = view;
        // The debouncing listener ignores rapid repeat clicks on the open button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenGuardDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvOpenGuard = null;
        target.mRecyclerView = null;

        view7f090d4d.setOnClickListener(null);
        view7f090d4d = null;
    }
}
