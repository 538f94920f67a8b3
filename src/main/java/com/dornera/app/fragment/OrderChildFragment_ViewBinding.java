/*
 * Fills OrderChildFragment's refresh layout and recycler view from the inflated view by id.
 * Utils.findRequiredViewAsType throws if either view is missing or of the wrong type, and unbind
 * nulls both fields.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class OrderChildFragment_ViewBinding implements Unbinder {
    public OrderChildFragment target;

    @UiThread
    public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderChildFragment target = this.target;
        // A second unbind fails fast, because target is set to null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
