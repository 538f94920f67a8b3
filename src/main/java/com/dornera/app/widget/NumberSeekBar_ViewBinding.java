/*
 * Connects the seek bar and duration label fields of a NumberSeekBar to views found in a source
 * view, and clears them again on unbind. The lookups use the required-view helper, which fails
 * when a view is missing or of another type. unbind may run only once and throws on a second call.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.lib.R;

public class NumberSeekBar_ViewBinding implements Unbinder {

    private NumberSeekBar target;

    @UiThread
    public NumberSeekBar_ViewBinding(NumberSeekBar target) {
        // The bar itself serves as the source, since its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public NumberSeekBar_ViewBinding(NumberSeekBar target, View source) {
        this.target = target;

        target.mSeekBar = Utils.findRequiredViewAsType(source,
                R.id.seekbar, "field 'mSeekBar'", AppCompatSeekBar.class);
        target.mTvDuration =
                Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_duration, "field 'mTvDuration'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NumberSeekBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSeekBar = null;
        target.mTvDuration = null;
    }

}
