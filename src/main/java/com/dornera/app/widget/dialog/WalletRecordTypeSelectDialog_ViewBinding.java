/*
 * Binds WalletRecordTypeSelectDialog's container and menu fields from a given source view and
 * sends clicks on the three filter entries to onViewClicked through debouncing listeners. The
 * entries have no fields, so their views are kept here only for unbind. unbind clears the fields
 * and listeners and throws if called a second time.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletRecordTypeSelectDialog_ViewBinding implements Unbinder {
    private WalletRecordTypeSelectDialog target;

    private View viewAllTypes;
    private View viewRecharge;
    private View viewExpend;

    /**
     * Only a source-view form exists, so the caller must supply the inflated root that contains
     * these ids.
     */
    @UiThread
    public WalletRecordTypeSelectDialog_ViewBinding(WalletRecordTypeSelectDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups throw if the id is missing or the view has another type.
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mClMenu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'mClMenu'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_all_types, "method 'onViewClicked'");
        viewAllTypes = view;
        // Each of the three listeners forwards to onViewClicked, which maps the view id to a type
        // number.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
        viewRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expend, "method 'onViewClicked'");
        viewExpend = view;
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
        WalletRecordTypeSelectDialog target = this.target;
        // The guard makes a second unbind fail clearly instead of dereferencing views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlContainer = null;
        target.mClMenu = null;

        // Removing the listeners lets the entry views stop referencing the fragment.
        viewAllTypes.setOnClickListener(null);
        viewAllTypes = null;
        viewRecharge.setOnClickListener(null);
        viewRecharge = null;
        viewExpend.setOnClickListener(null);
        viewExpend = null;
    }
}
