/*
 * Binds a SkillAuthFragment's two tab text views and its view pager from the layout. Clicks on
 * both tabs are routed to onViewClicked through debouncing listeners. The tab views are also kept
 * in this object's own fields, so unbind can remove their click listeners after clearing the
 * fragment's fields. unbind may be called only once.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class SkillAuthFragment_ViewBinding implements Unbinder {
    public SkillAuthFragment target;

    /**
     * Held apart from the fragment's fields so the listeners can still be detached after those
     * fields are nulled in unbind.
     */
    public View viewSkillTvTab1;
    public View viewSkillTvTab2;

    @UiThread
    public SkillAuthFragment_ViewBinding(SkillAuthFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.skill_tv_tab1, "field 'mTvTab1' and method 'onViewClicked'");
        target.mTvTab1 = Utils.castView(view, R.id.skill_tv_tab1, "field 'mTvTab1'", TextView.class);
        viewSkillTvTab1 = view;
        // The debouncing listener ignores a click that follows another one too closely, so fast
        // repeated taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same lookup, cast and listener wiring as the first tab, for the second tab.
        view = Utils.findRequiredView(source, R.id.skill_tv_tab2, "field 'mTvTab2' and method 'onViewClicked'");
        target.mTvTab2 = Utils.castView(view, R.id.skill_tv_tab2, "field 'mTvTab2'", TextView.class);
        viewSkillTvTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.skill_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillAuthFragment target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTab1 = null;
        target.mTvTab2 = null;
        target.mViewPager = null;

        // The listeners are detached through this object's own view references, since the
        // fragment's fields are already null at this point.
        viewSkillTvTab1.setOnClickListener(null);
        viewSkillTvTab1 = null;
        viewSkillTvTab2.setOnClickListener(null);
        viewSkillTvTab2 = null;
    }
}
