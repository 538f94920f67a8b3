/*
 * Connects the two views annotated in VisitorFragment by looking up their ids in the inflated root
 * view. It also clears them again on unbind. The constructor fills both fields. unbind sets them
 * to null and may be called only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class VisitorFragment_ViewBinding implements Unbinder {
    public VisitorFragment target;

    @UiThread
    public VisitorFragment_ViewBinding(VisitorFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorFragment target = this.target;
        // A second unbind finds target already null and throws, so the owner must call it once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
