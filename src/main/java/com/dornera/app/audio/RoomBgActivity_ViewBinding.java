/*
 * Connects RoomBgActivity's recycler and refresh fields to views found by id in the given source
 * view, and clears them again on unbind. findRequiredViewAsType fails if a view is missing or has
 * another type.
 */
package com.dornera.app.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class RoomBgActivity_ViewBinding implements Unbinder {
    private RoomBgActivity target;

    @UiThread
    public RoomBgActivity_ViewBinding(RoomBgActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_bg_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.room_bg_refresh, "field 'mRefresh'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomBgActivity target = this.target;
        // A binding can be unbound only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared."); else {
            this.target = null;

            target.mRecyclerView = null;
            target.mRefresh = null;
        }
    }
}
