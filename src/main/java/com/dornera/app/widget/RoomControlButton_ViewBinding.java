/*
 * Looks up the icon, caption and counter views of RoomControlButton in its own inflated layout and
 * stores them in its public fields. unbind nulls them and refuses a second call.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class RoomControlButton_ViewBinding implements Unbinder {
    private RoomControlButton target;

    @UiThread
    public RoomControlButton_ViewBinding(RoomControlButton target) {
        this(target, target);
    }

    @UiThread
    public RoomControlButton_ViewBinding(RoomControlButton target, View source) {
        this.target = target;

        // Fails at construction with an error naming the field if any of these ids is missing or
        // has another view type.
        target.mColIcon = Utils.findRequiredViewAsType(source, R.id.col_icon, "field 'mColIcon'", ImageView.class);
        target.mColText = Utils.findRequiredViewAsType(source, R.id.col_text, "field 'mColText'", TextView.class);
        target.mColNumber = Utils.findRequiredViewAsType(source, R.id.col_number, "field 'mColNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomControlButton target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mColIcon = null;
        target.mColText = null;
        target.mColNumber = null;
    }
}
