/*
 * Binds the eight text views of DispatchOrderDetailActivity to their layout ids and releases them
 * again. The constructor looks up each id in the given root view and assigns the match to the
 * activity's matching field. findRequiredViewAsType fails as soon as an id is missing or has the
 * wrong type, so the binding either completes or throws. unbind nulls the same fields and may be
 * called only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class DispatchOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity from construction until unbind; null marks the bindings as already
     * cleared.
     */
    public DispatchOrderDetailActivity target;

    @UiThread
    public DispatchOrderDetailActivity_ViewBinding(DispatchOrderDetailActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error that Butter Knife raises when the view
        // is missing or of the wrong type.
        target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name,
                "field 'mTvSkillName'", TextView.class);
        target.mTvSikllAmount = Utils.findRequiredViewAsType(source, R.id.tv_skill_num,
                "field 'mTvSikllAmount'", TextView.class);
        target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_skill_fee,
                "field 'mTvFee'", TextView.class);
        target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room,
                "field 'mTvRoom'", TextView.class);
        target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name,
                "field 'mTvServiceName'", TextView.class);
        target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name,
                "field 'mTvPlaceName'", TextView.class);
        target.mTvDispatchName = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_name,
                "field 'mTvDispatchName'", TextView.class);
        target.mTvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time,
                "field 'mTvDisTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DispatchOrderDetailActivity target = this.target;
        // Guards against a second unbind; the stored target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that any later unbind hits the guard above.
        this.target = null;

        target.mTvSkillName = null;
        target.mTvSikllAmount = null;
        target.mTvFee = null;
        target.mTvRoom = null;
        target.mTvServiceName = null;
        target.mTvPlaceName = null;
        target.mTvDispatchName = null;
        target.mTvDisTime = null;
    }
}
