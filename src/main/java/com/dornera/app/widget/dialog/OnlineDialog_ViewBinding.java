/*
 * Binds OnlineDialog's four layout views to its fields and sends taps on the close control to
 * onClose; unbind clears the fields and removes the listener.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.widget.RoomTopLayout;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnlineDialog_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run, which makes a second call throw.
     */
    private OnlineDialog target;

    private View closeView;

    @UiThread
    public OnlineDialog_ViewBinding(OnlineDialog target, View source) {
        this.target = target;

        View view;
        // Plain View lookup, since the field needs no specific type. All five ids must exist in
        // the layout, or ButterKnife throws IllegalStateException.
        target.mRankLayout = Utils.findRequiredView(source, R.id.rank_layout, "field 'mRankLayout'");
        target.mRoomTopLayout = Utils.findRequiredViewAsType(source, R.id.rank_top, "field 'mRoomTopLayout'", RoomTopLayout.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.rank_tab, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rank_pager, "field 'mViewPager'", ViewPager.class);
        // The close control has no field on the dialog. It is kept in closeView only so unbind can
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.rank_close, "method 'onClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlineDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRankLayout = null;
        target.mRoomTopLayout = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;

        // Removing the listener drops the anonymous class that holds the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
