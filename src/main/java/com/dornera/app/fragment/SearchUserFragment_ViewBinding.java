/*
 * Connects a SearchUserFragment to its layout. The constructor looks up the refresh layout and the
 * recycler view by id and stores them in the fragment's fields. unbind clears those fields and the
 * target reference. A view that is missing or of the wrong type makes the lookup fail at bind
 * time.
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

public class SearchUserFragment_ViewBinding implements Unbinder {
    public SearchUserFragment target;

    @UiThread
    public SearchUserFragment_ViewBinding(SearchUserFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchUserFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
