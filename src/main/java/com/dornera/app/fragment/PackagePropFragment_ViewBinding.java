/*
 * Binds the prop fragment's refresh layout and recycler view through the shared common_refresh and
 * common_recycler ids, and unbind clears them. A lookup throws, naming the field, if a view is
 * missing or has the wrong type.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class PackagePropFragment_ViewBinding implements Unbinder {
    public PackagePropFragment target;

    @UiThread
    public PackagePropFragment_ViewBinding(PackagePropFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackagePropFragment target = this.target;
        // Clearing target before the fields makes any repeated unbind call fail here instead of
        // touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
