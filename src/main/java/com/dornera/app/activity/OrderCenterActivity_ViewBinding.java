/*
 * Binds OrderCenterActivity's indicator and pager by id and routes clicks on the back view to
 * onBackClick through a debouncing listener; unbind nulls both fields and detaches that listener.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCenterActivity_ViewBinding implements Unbinder {
    public OrderCenterActivity target;

    public View backView;

    @UiThread
    public OrderCenterActivity_ViewBinding(final OrderCenterActivity target, View source) {
        this.target = target;

        View view;
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.order_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mViewPager'", ViewPager.class);
        // The back view is bound only for its click, so it is stored in backView on this binding
        // rather than in a field on the activity.
        view = Utils.findRequiredView(source, R.id.order_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCenterActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops its reference to the activity held through target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
