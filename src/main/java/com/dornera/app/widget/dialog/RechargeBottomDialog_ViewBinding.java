/*
 * Finds RechargeBottomDialog's list and amount label and assigns them to its fields. It also
 * routes taps on the recharge button to onViewClickListener. unbind undoes both.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeBottomDialog_ViewBinding implements Unbinder {
    private RechargeBottomDialog target;

    private View viewTvRecharge;

    @UiThread
    public RechargeBottomDialog_ViewBinding(RechargeBottomDialog target) {
        // Looks the views up in the dialog window's decor view, so the layout must already be in
        // that window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeBottomDialog_ViewBinding(final RechargeBottomDialog target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_tab_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRechargeAumount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAumount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClickListener'");
        viewTvRecharge = view;
        // The debouncing listener drops a tap that arrives before the previous tap has been
        // handled, so a quick double tap cannot start two recharges.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClickListener(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeBottomDialog target = this.target;
        // unbind may run only once. The first call nulls target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvRechargeAumount = null;

        // Removing the listener means the button no longer holds a path back to the dialog.
        viewTvRecharge.setOnClickListener(null);
        viewTvRecharge = null;
    }
}
