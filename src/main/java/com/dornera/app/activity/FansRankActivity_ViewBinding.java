/*
 * Connects a FansRankActivity to views inside a given root view: three activity fields get
 * required views, and clicks on the back view call the activity's onViewClicked. The constructor
 * binds; unbind clears those fields and the listener, and a second unbind throws.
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

public class FansRankActivity_ViewBinding implements Unbinder {
    public FansRankActivity target;

    public View rankBackView;

    @UiThread
    public FansRankActivity_ViewBinding(final FansRankActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception when the id is absent from source, so the
        // layout must contain all four ids.
        target.mRankTabView = Utils.findRequiredView(source, R.id.rank_tab_view, "field 'mRankTabView'");
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'mViewPager'", ViewPager.class);
        rankBackView = Utils.findRequiredView(source, R.id.rank_back, "method 'onViewClicked'");
        // The debouncing listener ignores rapid repeat taps.
        rankBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FansRankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above.
        this.target = null;

        target.mRankTabView = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the view's reference to the activity captured by the
        // anonymous class.
        rankBackView.setOnClickListener(null);
        rankBackView = null;
    }
}
