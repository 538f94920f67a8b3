/*
 * Binds OtherSeting2Activity's RecyclerView by id and clears it on unbind; there are no click
 * bindings here.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class OtherSeting2Activity_ViewBinding implements Unbinder {
    public OtherSeting2Activity target;


    @UiThread
    public OtherSeting2Activity_ViewBinding(final OtherSeting2Activity target, View source) {
        this.target = target;


        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        OtherSeting2Activity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;


    }
}
