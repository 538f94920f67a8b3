/*
 * ButterKnife binder for FloatView. It looks up the icon and close views by id and assigns them to
 * the view's public fields, and unbind() clears them again.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class FloatView_ViewBinding implements Unbinder {
    private FloatView target;

    @UiThread
    public FloatView_ViewBinding(FloatView target) {
        // Uses the view itself as the root for the id lookups.
        this(target, target);
    }

    @UiThread
    public FloatView_ViewBinding(FloatView target, View source) {
        this.target = target;

        target.mFloatIcon = Utils.findRequiredViewAsType(source, R.id.small_iv, "field 'mFloatIcon'", ImageView.class);
        target.mFloatClose = Utils.findRequiredViewAsType(source, R.id.small_close, "field 'mFloatClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FloatView target = this.target;
        // A second unbind fails with IllegalStateException because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFloatIcon = null;
        target.mFloatClose = null;
    }
}
