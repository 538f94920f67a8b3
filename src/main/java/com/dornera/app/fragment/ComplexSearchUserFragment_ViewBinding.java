/*
 * Connects ComplexSearchUserFragment to its layout: the constructor finds R.id.refresh_layout and
 * R.id.rv_list in the root view, checks their types and stores them in mRefreshLayout and mRvList,
 * and unbind clears both.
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

public class ComplexSearchUserFragment_ViewBinding implements Unbinder {
    public ComplexSearchUserFragment target;

    @UiThread
    public ComplexSearchUserFragment_ViewBinding(ComplexSearchUserFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplexSearchUserFragment target = this.target;
        // Throws on a second call, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRvList = null;
    }
}
