/*
 * Binds the recharge screen's views into RechargeOldActivity's public fields and routes clicks on
 * the recharge button and the agreement text to onViewClicked. The constructor looks up each
 * required view, failing if one is missing or has the wrong type. It keeps the two clickable views
 * so unbind can remove their listeners. unbind may run once: it clears the target reference, every
 * bound field and both listeners, and a second call throws IllegalStateException.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RechargeOldActivity_ViewBinding implements Unbinder {
    public RechargeOldActivity target;

    /**
     * Held apart from the target's fields so their listeners can still be cleared after the target
     * is dropped.
     */
    public View rechargeButtonView;
    public View agreementView;

    @UiThread
    public RechargeOldActivity_ViewBinding(RechargeOldActivity target, View source) {
        this.target = target;

        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.recharge_tv_balance, "field 'mTvBalance'", TextView.class);
        target.mTvCoinName = Utils.findRequiredViewAsType(source, R.id.recharge_tv_coin_name, "field 'mTvCoinName'", TextView.class);
        target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_tab_recycler, "field 'mTabRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recharge_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.recharge_button, "field 'mRechargeButton' and method 'onViewClicked'");
        target.mRechargeButton = view;
        rechargeButtonView = view;
        // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerViewBanner = Utils.findRequiredViewAsType(source, R.id.recycler_view_banner, "field 'mRecyclerViewBanner'", RecyclerView.class);
        View view2 = Utils.findRequiredView(source, R.id.recharge_agreement, "field 'mTvRechargeAgree' and method 'onViewClicked'");
        // The agreement view is looked up once and cast to TextView, because the same view is both
        // the field and the click target.
        target.mTvRechargeAgree = Utils.castView(view2, R.id.recharge_agreement, "field 'mTvRechargeAgree'", TextView.class);
        agreementView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.recharge_check, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeOldActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first marks the binding as used, so a repeat unbind hits the
            // exception above.
            this.target = null;

            target.mTvBalance = null;
            target.mTvCoinName = null;
            target.mTabRecyclerView = null;
            target.mRecyclerView = null;
            target.mRechargeButton = null;
            target.mRecyclerViewBanner = null;
            target.mTvRechargeAgree = null;
            target.mCheckBox = null;

            rechargeButtonView.setOnClickListener(null);
            rechargeButtonView = null;
            agreementView.setOnClickListener(null);
            agreementView = null;
        }
    }
}
