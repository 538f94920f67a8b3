/*
 * Binds NoPeopleDialog's item row to its field and routes taps on the cancel control to
 * onViewClicked(), then undoes both in unbind.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class NoPeopleDialog_ViewBinding implements Unbinder {
    private NoPeopleDialog target;

    private View cancelView;

    @UiThread
    public NoPeopleDialog_ViewBinding(NoPeopleDialog target) {
        // Uses the dialog window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoPeopleDialog_ViewBinding(final NoPeopleDialog target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_talk_recycler, "field 'mRecyclerView'", RecyclerView.class);
        // Required: a layout without dialog_talk_cancel makes this throw IllegalStateException.
        view = Utils.findRequiredView(source, R.id.dialog_talk_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoPeopleDialog target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops the anonymous class that holds the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
