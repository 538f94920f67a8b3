/*
 * Wires RoomScoreDialog's views for ButterKnife. It fills the title and list fields from the
 * dialog's view tree and routes close-button clicks to onViewClicked; unbind undoes both so the
 * dialog no longer holds the views.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

public class RoomScoreDialog_ViewBinding implements Unbinder {
    private RoomScoreDialog target;

    private View dialogCloseView;

    @UiThread
    public RoomScoreDialog_ViewBinding(RoomScoreDialog target) {
        // Without an explicit source view, lookups run against the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomScoreDialog_ViewBinding(final RoomScoreDialog target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_score_recycler, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onViewClicked'");
        dialogCloseView = view;
        // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomScoreDialog target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;

        dialogCloseView.setOnClickListener(null);
        dialogCloseView = null;
    }
}
