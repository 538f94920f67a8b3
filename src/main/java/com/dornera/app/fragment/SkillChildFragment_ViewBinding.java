/*
 * Binds a SkillChildFragment's refresh layout and recycler view from the layout into the
 * fragment's fields. unbind nulls those fields and the target reference. A view that is missing or
 * of the wrong type makes the lookup fail at bind time.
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

public class SkillChildFragment_ViewBinding implements Unbinder {
    public SkillChildFragment target;

    @UiThread
    public SkillChildFragment_ViewBinding(SkillChildFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillChildFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
