/*
 * Connects a VisitorActivity to the views in its layout and routes their clicks back to it, using
 * ButterKnife. The constructor looks up the toolbar, three tab TextViews, a ViewPager and a back
 * view in the source view, then stores them in the activity's fields. The three tabs and the back
 * view all send clicks to the single onViewClick method. unbind reverses this and may run only
 * once per binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class VisitorActivity_ViewBinding implements Unbinder {
    public VisitorActivity target;
    /**
     * The clickable views are kept here so unbind can detach their listeners; the back view has no
     * matching field on the activity.
     */
    public View tab1View;
    public View tab2View;
    public View tab3View;
    public View backView;

    @UiThread
    public VisitorActivity_ViewBinding(final VisitorActivity activity, View source) {
        target = activity;

        // A required lookup throws if the id is absent, and the quoted text names the field in
        // that error.
        activity.mVisitorToolbar = Utils.findRequiredView(source, R.id.visitor_toolbar,
            "field 'mVisitorToolbar'");
        View view;
        view = Utils.findRequiredView(source, R.id.visitor_tab_1, "field 'mTab1' and method 'onViewClick'");
        activity.mTab1 = Utils.castView(view, R.id.visitor_tab_1, "field 'mTab1'", TextView.class);
        tab1View = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls onViewClick once.
        tab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_tab_2, "field 'mTab2' and method 'onViewClick'");
        activity.mTab2 = Utils.castView(view, R.id.visitor_tab_2, "field 'mTab2'", TextView.class);
        tab2View = view;
        tab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.visitor_tab_3, "field 'mTab3' and method 'onViewClick'");
        activity.mTab3 = Utils.castView(view, R.id.visitor_tab_3, "field 'mTab3'", TextView.class);
        tab3View = view;
        tab3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClick(source);
            }
        });
        activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.visitor_pager, "field 'mViewPager'",
            ViewPager.class);
        // Only the click is bound here, so this view is reachable only through backView.
        view = Utils.findRequiredView(source, R.id.visitor_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                activity.onViewClick(source);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VisitorActivity target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // hitting null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mVisitorToolbar = null;
        target.mTab1 = null;
        target.mTab2 = null;
        target.mTab3 = null;
        target.mViewPager = null;

        // Removing listeners drops the anonymous classes' hold on the activity.
        tab1View.setOnClickListener(null);
        tab1View = null;
        tab2View.setOnClickListener(null);
        tab2View = null;
        tab3View.setOnClickListener(null);
        tab3View = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
