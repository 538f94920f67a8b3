/*
 * Binds all twelve of RoomIntroFragment's view fields from the inflated layout and routes clicks
 * on the level intro icon to its onViewClicked. unbind nulls every field and detaches that
 * listener, and may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.noober.background.view.BLView;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import x.lib.view.image.round.RoundedImageView;

public class RoomIntroFragment_ViewBinding implements Unbinder {
  public RoomIntroFragment target;

  /**
   * The level intro icon has no field in the fragment. It is kept here only so unbind can remove
   * its listener.
   */
  public View levelIntroIconView;

  @UiThread
  public RoomIntroFragment_ViewBinding(final RoomIntroFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the view is missing from the
    // layout or is of another type, so the layout must contain every one of these ids.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mIvRoomFamilyCover = Utils.findRequiredViewAsType(source, R.id.iv_room_family_cover, "field 'mIvRoomFamilyCover'", RoundedImageView.class);
    target.mTvRoomFamilyTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_family_title, "field 'mTvRoomFamilyTitle'", AppCompatTextView.class);
    target.mTvRoomFamilyName = Utils.findRequiredViewAsType(source, R.id.tv_room_family_name, "field 'mTvRoomFamilyName'", AppCompatTextView.class);
    target.mTVRoomFamilyId = Utils.findRequiredViewAsType(source, R.id.tv_room_family_id, "field 'mTVRoomFamilyId'", AppCompatTextView.class);
    target.mTvRoomTopic = Utils.findRequiredViewAsType(source, R.id.tv_room_topic, "field 'mTvRoomTopic'", AppCompatTextView.class);
    target.mRvMedalList = Utils.findRequiredViewAsType(source, R.id.rv_medal_list, "field 'mRvMedalList'", RecyclerView.class);
    target.mGroupRoomFamily = Utils.findRequiredViewAsType(source, R.id.group_room_family, "field 'mGroupRoomFamily'", Group.class);
    target.mGroupRoomTopic = Utils.findRequiredViewAsType(source, R.id.group_room_topic, "field 'mGroupRoomTopic'", Group.class);
    target.mViewRoomLevelProgress = Utils.findRequiredViewAsType(source, R.id.view_room_level_progress, "field 'mViewRoomLevelProgress'", BLView.class);
    target.mTvUpgradeProgress = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_progress, "field 'mTvUpgradeProgress'", AppCompatTextView.class);
    target.mTvRoomLevel = Utils.findRequiredViewAsType(source, R.id.tv_room_level, "field 'mTvRoomLevel'", AppCompatTextView.class);
    // The icon is looked up as a plain View because only its click is bound. The description names
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_room_level_intro_icon, "method 'onViewClicked'");
    levelIntroIconView = view;
    // Rapid repeat clicks are dropped here before the fragment's own double-click check sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomIntroFragment target = this.target;
    // target is cleared first so a second call throws rather than running on a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the fragment with no references to these views after unbind.
    target.mRefreshLayout = null;
    target.mIvRoomFamilyCover = null;
    target.mTvRoomFamilyTitle = null;
    target.mTvRoomFamilyName = null;
    target.mTVRoomFamilyId = null;
    target.mTvRoomTopic = null;
    target.mRvMedalList = null;
    target.mGroupRoomFamily = null;
    target.mGroupRoomTopic = null;
    target.mViewRoomLevelProgress = null;
    target.mTvUpgradeProgress = null;
    target.mTvRoomLevel = null;

    // Removing the listener breaks the link from the icon back to the fragment.
    levelIntroIconView.setOnClickListener(null);
    levelIntroIconView = null;
  }
}
