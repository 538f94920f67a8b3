/*
 * Connects ASMRDownloadActivity's annotated fields and back-button click to views in the inflated
 * layout. The constructor looks up each view by id, assigns it to the activity and wires the
 * click, and unbind reverses all of it. After unbind has run, a second call throws.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ASMRDownloadActivity_ViewBinding implements Unbinder {
    public ASMRDownloadActivity target;

    public View backView;

    @UiThread
    public ASMRDownloadActivity_ViewBinding(final ASMRDownloadActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if a layout lacks the id, naming the field or method in
        // the message.
        target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ASMRDownloadActivity target = this.target;
        // Clearing target first makes this the guard against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClContent = null;
        target.mRefreshLayout = null;
        target.mRvList = null;

        // Detaching the listener drops the click handler's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
