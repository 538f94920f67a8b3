/*
 * Links AudioMoreDialogFragment's fields and click handler to views found under a given source
 * view, and releases them again. The constructor binds four fields and wires five clickable ids to
 * debouncing listeners that forward to target.onViewClicked; the quit text is both a field and a
 * click target. unbind reverses all of this once, clearing the fields and detaching the listeners.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class AudioMoreDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null value makes a second unbind throw.
     */
    private AudioMoreDialogFragment target;
    private View mQuitView;
    private View mPromptView;
    private View mShareView;
    private View mZoomView;
    private View mLayoutView;

    @UiThread
    public AudioMoreDialogFragment_ViewBinding(final AudioMoreDialogFragment target, View source) {
        this.target = target;

        target.mOptionLayout = Utils.findRequiredViewAsType(source, R.id.more_options, "field 'mOptionLayout'", LinearLayout.class);
        // Found once and then cast, so the same view backs the mQuitText field and also receives
        // clicks.
        View view = Utils.findRequiredView(source, R.id.more_quit, "field 'mQuitText' and method 'onViewClicked'");
        target.mQuitText = Utils.castView(view, R.id.more_quit, "field 'mQuitText'", TextView.class);
        mQuitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlMoreBottom = Utils.findRequiredViewAsType(source, R.id.ll_more_bottom, "field 'mLlMoreBottom'", LinearLayout.class);
        // The grid id comes from x.lib.R, so the layout must use that library's id for this lookup
        // to succeed.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // Click-only views are kept in fields only so that unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.more_prompt, "method 'onViewClicked'");
        mPromptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_share, "method 'onViewClicked'");
        mShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_zoom, "method 'onViewClicked'");
        mZoomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_layout, "method 'onViewClicked'");
        mLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioMoreDialogFragment target = this.target;
        // Guards against releasing the binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOptionLayout = null;
        target.mQuitText = null;
        target.mLlMoreBottom = null;
        target.mRecyclerView = null;

        // Removing the listeners means these views no longer reference the fragment through them.
        mQuitView.setOnClickListener(null);
        mQuitView = null;
        mPromptView.setOnClickListener(null);
        mPromptView = null;
        mShareView.setOnClickListener(null);
        mShareView = null;
        mZoomView.setOnClickListener(null);
        mZoomView = null;
        mLayoutView.setOnClickListener(null);
        mLayoutView = null;
    }
}
