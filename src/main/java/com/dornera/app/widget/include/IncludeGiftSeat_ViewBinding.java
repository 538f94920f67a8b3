/*
 * Fills an IncludeGiftSeat's avatar and seat-number fields from its layout by id, throwing if
 * either view is missing or of another type; unbind sets both fields to null and can run only
 * once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class IncludeGiftSeat_ViewBinding implements Unbinder {
    private IncludeGiftSeat target;

    @UiThread
    public IncludeGiftSeat_ViewBinding(IncludeGiftSeat target, View source) {
        this.target = target;

        target.mSeatAvatar = Utils.findRequiredViewAsType(source, R.id.seat_avatar, "field 'mSeatAvatar'", RoundedImageView.class);
        target.mSeatNo = Utils.findRequiredViewAsType(source, R.id.seat_no, "field 'mSeatNo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IncludeGiftSeat target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mSeatAvatar = null;
        target.mSeatNo = null;

    }

}
