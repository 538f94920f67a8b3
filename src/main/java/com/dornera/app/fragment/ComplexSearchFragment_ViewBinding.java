/*
 * Connects ComplexSearchFragment to its layout: the constructor finds R.id.refresh_layout in the
 * root view and stores it as a RefreshLayout in mRefreshLayout, and unbind clears that field
 * again.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ComplexSearchFragment_ViewBinding implements Unbinder {
    public ComplexSearchFragment target;

    @UiThread
    public ComplexSearchFragment_ViewBinding(ComplexSearchFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplexSearchFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding allows exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
    }
}
