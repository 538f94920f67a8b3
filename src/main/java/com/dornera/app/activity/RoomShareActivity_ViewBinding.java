/*
 * Connects RoomShareActivity to its layout. The constructor assigns the content, room id text, tab
 * strip and pager fields and sends back-button clicks to onViewClicked. unbind nulls those fields
 * and removes the click listener.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomShareActivity_ViewBinding implements Unbinder {
    public RoomShareActivity target;

    /**
     * Kept so unbind can detach the listener; the activity has no field for this view.
     */
    public View backView;

    @UiThread
    public RoomShareActivity_ViewBinding(RoomShareActivity target, View source) {
        this.target = target;

        View view;
        // A missing id causes a required lookup to throw, with the field name in the message.
        target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", AppCompatTextView.class);
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
        target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", MViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Clicks pass through the debouncing listener and then through onViewClicked's own
        // double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomShareActivity target = this.target;
        // Throws on a second call, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mClContent = null;
        target.mTvRoomId = null;
        target.mTabs = null;
        target.mVpContent = null;

        // The listener is removed before the reference is dropped so the button keeps no path back
        // to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
