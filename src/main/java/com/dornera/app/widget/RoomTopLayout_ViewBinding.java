/*
 * Binds the ten annotated views of RoomTopLayout by id from the source view and releases them in
 * unbind. Views declared with a concrete widget type are fetched with findRequiredViewAsType,
 * which also checks the cast. The two plain View fields need only findRequiredView, and a missing
 * id throws at bind time. mVacantLayout is not touched here, because the layout builds it itself
 * after binding. unbind drops the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class RoomTopLayout_ViewBinding implements Unbinder {
    private RoomTopLayout target;

    @UiThread
    public RoomTopLayout_ViewBinding(RoomTopLayout target) {
        // The layout is its own inflated root, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public RoomTopLayout_ViewBinding(RoomTopLayout target, View source) {
        this.target = target;

        target.mIvRoomCover = Utils.findRequiredViewAsType(source, R.id.top_room_cover, "field 'mIvRoomCover'", RoundedImageView.class);
        target.mViewLocked = Utils.findRequiredView(source, R.id.view_locked, "field 'mViewLocked'");
        target.mLocked = Utils.findRequiredViewAsType(source, R.id.top_locked, "field 'mLocked'", AppCompatImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'mTitle'", MarqueeTextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'mTag'", AppCompatTextView.class);
        target.mID = Utils.findRequiredViewAsType(source, R.id.top_id, "field 'mID'", AppCompatTextView.class);
        target.mViewRoomDetail = Utils.findRequiredView(source, R.id.view_room_detail, "field 'mViewRoomDetail'");
        target.mNO = Utils.findRequiredViewAsType(source, R.id.top_no, "field 'mNO'", AppCompatTextView.class);
        target.mMore = Utils.findRequiredViewAsType(source, R.id.top_more, "field 'mMore'", AppCompatImageView.class);
        target.mCollection = Utils.findRequiredViewAsType(source, R.id.top_collection, "field 'mCollection'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomTopLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvRoomCover = null;
        target.mViewLocked = null;
        target.mLocked = null;
        target.mTitle = null;
        target.mTag = null;
        target.mID = null;
        target.mViewRoomDetail = null;
        target.mNO = null;
        target.mMore = null;
        target.mCollection = null;
    }
}
