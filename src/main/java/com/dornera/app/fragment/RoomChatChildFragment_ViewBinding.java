/*
 * Binds the three views that RoomChatChildFragment marks with @BindView, looking each one up by id
 * and failing if it is missing or of the wrong type; unbind clears those fields and drops the
 * fragment reference.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomChatChildFragment_ViewBinding implements Unbinder {

    private RoomChatChildFragment target;

    @UiThread
    public RoomChatChildFragment_ViewBinding(RoomChatChildFragment target, View view) {
        this.target = target;

        target.mConvenientBanner = Utils.findRequiredViewAsType(view, R.id.room_list_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(view, R.id.main_tab, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(view, R.id.main_pager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RoomChatChildFragment target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConvenientBanner = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
    }
}
