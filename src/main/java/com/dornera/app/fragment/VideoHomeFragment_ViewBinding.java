/*
 * Generated ButterKnife binding that finds the ViewPager2 by its layout ID and stores it in
 * VideoHomeFragment.mViewPager. unbind clears that field and the target, and it throws if the
 * bindings were already cleared.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class VideoHomeFragment_ViewBinding implements Unbinder {

    public VideoHomeFragment target;

    @UiThread
    public VideoHomeFragment_ViewBinding(VideoHomeFragment target, View source) {
        this.target = target;

        // This throws if the layout has no view with this ID or the view is not a ViewPager2.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.video_home_pager, "field 'mViewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mViewPager = null;
        }
    }
}
