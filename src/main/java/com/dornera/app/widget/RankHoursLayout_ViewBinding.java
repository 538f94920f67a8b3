/*
 * Connects RankHoursLayout's annotated fields and its click handler to the views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each required view and stores the
 * title, current-rank label and list in the target's public fields. It also attaches debouncing
 * click listeners that all route to onViewClick. The three clicked views are kept in fields so
 * that unbind() can detach their listeners and drop the references in one pass.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RankHoursLayout_ViewBinding implements Unbinder {
    private RankHoursLayout target;

    private View view7f09094a;
    private View view7f09094e;
    private View view7f09094b;

    @UiThread
    public RankHoursLayout_ViewBinding(RankHoursLayout target) {
        // With one argument, the target is also the root searched for views, which is how a custom
        // view binds to its own inflated children.
        this(target, target);
    }

    @UiThread
    public RankHoursLayout_ViewBinding(final RankHoursLayout target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.rank_hours_title, "field 'mTitle'", TextView.class);
        // rank_hours_cur is both a field and a click target. It is fetched once as a plain View,
        // cast for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.rank_hours_cur, "field 'mCurRank' and method 'onViewClick'");
        target.mCurRank = Utils.castView(view, R.id.rank_hours_cur, "field 'mCurRank'", TextView.class);
        view7f09094a = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_hours_recycler, "field 'mRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.rank_hours_view, "method 'onViewClick'");
        view7f09094e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.rank_hours_h, "method 'onViewClick'");
        view7f09094b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RankHoursLayout target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mCurRank = null;
        target.mRecyclerView = null;

        // Listeners are cleared on the views themselves, because those views still hold closures
        // that reference the target.
        view7f09094a.setOnClickListener(null);
        view7f09094a = null;
        view7f09094e.setOnClickListener(null);
        view7f09094e = null;
        view7f09094b.setOnClickListener(null);
        view7f09094b = null;
    }
}
