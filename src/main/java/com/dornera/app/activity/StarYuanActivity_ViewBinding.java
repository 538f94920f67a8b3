/*
 * Binds and releases StarYuanActivity's one ButterKnife view field. The constructor looks up
 * rv_star_yuan in the source view and assigns it, and unbind clears it.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class StarYuanActivity_ViewBinding implements Unbinder {
    public StarYuanActivity target;

    @UiThread
    public StarYuanActivity_ViewBinding(StarYuanActivity target, View source) {
        this.target = target;

        target.rvStarYuan = Utils.findRequiredViewAsType(source, R.id.rv_star_yuan, "field 'rvStarYuan'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StarYuanActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvStarYuan = null;
    }
}
