/*
 * Connects SkillFragment's two view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class SkillFragment_ViewBinding implements Unbinder {
    public SkillFragment target;

    @UiThread
    public SkillFragment_ViewBinding(SkillFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type, so a
        // layout change surfaces here rather than later.
        target.mTypeTitle = Utils.findRequiredViewAsType(source, R.id.certification_type, "field 'mTypeTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.certification_recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SkillFragment target = this.target;
        // target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTypeTitle = null;
        target.mRecyclerView = null;
    }
}
