/*
 * Connects AudioCategoryFragment's refresh layout and track list fields to views looked up by id
 * in the given root, and unbind clears them.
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

public class AudioCategoryFragment_ViewBinding implements Unbinder {
    public AudioCategoryFragment target;

    @UiThread
    public AudioCategoryFragment_ViewBinding(AudioCategoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, naming the
        // field in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AudioCategoryFragment target = this.target;
        // A second unbind call throws. Clearing target first stops the binding from holding on to
        // the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRvList = null;
    }
}
