/*
 * Binds MyMusicFragment's list and refresh views from the inflated layout, and clears them again
 * on unbind.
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

public class MyMusicFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; the null value marks the bindings as already cleared.
     */
    public MyMusicFragment target;

    @UiThread
    public MyMusicFragment_ViewBinding(MyMusicFragment target, View source) {
        this.target = target;

        // Throws if either view is missing from the layout or has another type, and the quoted
        // field name is used in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMusicFragment target = this.target;
        // Calling unbind twice fails here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the fragment's references to the inflated views.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
