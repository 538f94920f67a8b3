/*
 * Binds SystemMessageActivity's refresh layout and RecyclerView from the source view by id, and
 * unbind clears both fields. Utils.findRequiredViewAsType fails if either view is missing or is of
 * the wrong class.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class SystemMessageActivity_ViewBinding implements Unbinder {
    public SystemMessageActivity target;

    @UiThread
    public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageActivity target = this.target;
        // The first unbind nulls target, so any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
