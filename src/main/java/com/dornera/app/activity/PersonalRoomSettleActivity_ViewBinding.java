/*
 * Connects the settlement activity to its layout and later undoes that connection. The constructor
 * finds the six text views by id and assigns them to the activity's fields. It also wires the back
 * view to onBack through a debouncing listener. unbind nulls those fields and removes the
 * listener. It may run only once, because a second call finds the target already cleared and
 * throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class PersonalRoomSettleActivity_ViewBinding implements Unbinder {
    public PersonalRoomSettleActivity target;

    /**
     * Kept so that unbind can detach the click listener from the same view it was attached to.
     */
    public View backView;

    @UiThread
    public PersonalRoomSettleActivity_ViewBinding(final PersonalRoomSettleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type. The quoted text
        // names the field in that error message.
        target.mDuration = Utils.findRequiredViewAsType(source, R.id.room_settle_duration, "field 'mDuration'", TextView.class);
        target.mDurationTotal = Utils.findRequiredViewAsType(source, R.id.room_settle_duration_total, "field 'mDurationTotal'", TextView.class);
        target.mSettleCoin = Utils.findRequiredViewAsType(source, R.id.room_settle_coin, "field 'mSettleCoin'", TextView.class);
        target.mSettleGift = Utils.findRequiredViewAsType(source, R.id.room_settle_gift, "field 'mSettleGift'", TextView.class);
        target.mSettleCollect = Utils.findRequiredViewAsType(source, R.id.room_settle_collect, "field 'mSettleCollect'", TextView.class);
        target.mSettleChat = Utils.findRequiredViewAsType(source, R.id.room_settle_chat, "field 'mSettleChat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.room_settle_back, "method 'onBack'");
        backView = view;
        // The debouncing listener drops clicks that follow too closely, so rapid taps on back call
        // onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalRoomSettleActivity target = this.target;
        // Guards against a second unbind, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so any later unbind hits the check above.
        this.target = null;

        target.mDuration = null;
        target.mDurationTotal = null;
        target.mSettleCoin = null;
        target.mSettleGift = null;
        target.mSettleCollect = null;
        target.mSettleChat = null;

        // Removing the listener drops the anonymous class's reference to the activity through the
        // captured target.
        backView.setOnClickListener(null);
        backView = null;
    }
}
