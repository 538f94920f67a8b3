/*
 * Binds the gift fragment's refresh layout and recycler view from the inflated layout, and unbind
 * clears both fields again. Each lookup throws an exception naming the field if the id is missing
 * or the view has the wrong type.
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

public class PackageGiftFragment_ViewBinding implements Unbinder {
    public PackageGiftFragment target;

    @UiThread
    public PackageGiftFragment_ViewBinding(PackageGiftFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_package_gift_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_package_gift_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PackageGiftFragment target = this.target;
        // A second unbind throws, because the first call clears target before clearing the
        // fragment's fields, so the check runs only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
