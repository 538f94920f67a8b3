/*
 * Binds the room browser's tab indicator and pager from the inflated layout, and unbind clears
 * both fields. Each lookup throws an exception naming the field if the view is missing or has the
 * wrong type.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalRoomFragment_ViewBinding implements Unbinder {
    public PersonalRoomFragment target;

    @UiThread
    public PersonalRoomFragment_ViewBinding(PersonalRoomFragment target, View source) {
        this.target = target;

        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.personal_room_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.personal_room_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalRoomFragment target = this.target;
        // Because target is set to null before the fields are cleared, a repeated unbind stops
        // here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
