/*
 * Binds the headline screen's recycler field to the view with the shared library's recycler_view
 * id, and nulls it again on unbind. A second unbind throws because the target has already been
 * cleared.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import x.lib.R;

public class PlayHeadlineActivity_ViewBinding implements Unbinder {
    public PlayHeadlineActivity target;

    @UiThread
    public PlayHeadlineActivity_ViewBinding(PlayHeadlineActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayHeadlineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
