/*
 * Connects RoomDetailFragment to its inflated layout. The constructor finds each view by id and
 * assigns it to the fragment's fields, and sends clicks on the back and collect views to
 * onViewClicked. unbind clears all of this so the fragment keeps no references to the views.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import x.lib.view.image.round.RoundedImageView;

public class RoomDetailFragment_ViewBinding implements Unbinder {
    public RoomDetailFragment target;

    /**
     * Kept so unbind can remove the click listener it set; mIvCollect holds the same view cast to
     * its type.
     */
    public View collectView;

    /**
     * Kept only for unbind; the fragment has no field for the back button.
     */
    public View backView;

    @UiThread
    public RoomDetailFragment_ViewBinding(RoomDetailFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception naming the field when the id is missing from the
        // layout.
        target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
        target.mIvRoomCover = Utils.findRequiredViewAsType(source, R.id.iv_room_cover, "field 'mIvRoomCover'", RoundedImageView.class);
        target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", AppCompatTextView.class);
        target.mTvRoomCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_room_category_name, "field 'mTvRoomCategoryName'", AppCompatTextView.class);
        target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", AppCompatTextView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
        target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", AppCompatImageView.class);
        collectView = view;
        // The debouncing listener adds its own guard against repeated clicks; onViewClicked
        // applies a second check of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", MViewPager.class);
        // Bound only for its click; no field receives it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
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
        RoomDetailFragment target = this.target;
        // A second call throws, so unbind may run only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment does not keep views alive after its view is
        // destroyed.
        target.mClContent = null;
        target.mIvRoomCover = null;
        target.mTvRoomName = null;
        target.mTvRoomCategoryName = null;
        target.mTvRoomId = null;
        target.mIvCollect = null;
        target.mTabs = null;
        target.mViewPager = null;

        // Listeners are removed before the references are dropped so the views keep no callback to
        // the fragment.
        collectView.setOnClickListener(null);
        collectView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
