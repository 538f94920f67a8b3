/*
 * Fills the five seat fields of RoomSeatPersonalLayout by looking up each id in the source view
 * and casting it to SeatItemLayout, and unbind nulls them again. ButterKnife.bind(this) in the
 * layout reaches this class with the layout itself as the source. A lookup that finds no view, or
 * finds a view of another type, throws. unbind clears the stored target first, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class RoomSeatPersonalLayout_ViewBinding implements Unbinder {
    private RoomSeatPersonalLayout target;

    @UiThread
    public RoomSeatPersonalLayout_ViewBinding(RoomSeatPersonalLayout target) {
        this(target, target);
    }

    @UiThread
    public RoomSeatPersonalLayout_ViewBinding(RoomSeatPersonalLayout target, View source) {
        this.target = target;

        target.mHostLayout = Utils.findRequiredViewAsType(source, R.id.room_host_seat, "field 'mHostLayout'", SeatItemLayout.class);
        target.mSeat1 = Utils.findRequiredViewAsType(source, R.id.room_seat_1, "field 'mSeat1'", SeatItemLayout.class);
        target.mSeat2 = Utils.findRequiredViewAsType(source, R.id.room_seat_2, "field 'mSeat2'", SeatItemLayout.class);
        target.mSeat3 = Utils.findRequiredViewAsType(source, R.id.room_seat_3, "field 'mSeat3'", SeatItemLayout.class);
        target.mSeat4 = Utils.findRequiredViewAsType(source, R.id.room_seat_4, "field 'mSeat4'", SeatItemLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomSeatPersonalLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHostLayout = null;
        target.mSeat1 = null;
        target.mSeat2 = null;
        target.mSeat3 = null;
        target.mSeat4 = null;
    }
}
