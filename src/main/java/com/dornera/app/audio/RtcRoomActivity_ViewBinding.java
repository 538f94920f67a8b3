/*
 * Binds the room screen's layout views to fields of an RtcRoomActivity and routes eight clickable
 * views to its single onViewClicked handler. The constructor looks up each view by resource id,
 * casts it to the field's type and assigns it. For each clickable view it also keeps its own
 * reference and installs a debounced listener. unbind() later reverses both steps: it nulls the
 * activity's fields and detaches every listener it installed. It may run only once per binding.
 */
package com.dornera.app.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.ComboLayout;
import com.dornera.app.widget.CustomTextSwitcher;
import com.dornera.app.widget.DoubleClickNoticeLayout;
import com.dornera.app.widget.EnterLayout;
import com.dornera.app.widget.LiveNoticeLayout;
import com.dornera.app.widget.MarqueeNoticeLayout;
import com.dornera.app.widget.MarqueePagLayout;
import com.dornera.app.widget.PagView;
import com.dornera.app.widget.PkFloatView;
import com.dornera.app.widget.RoomBottomLayout;
import com.dornera.app.widget.RoomControlButton;
import com.dornera.app.widget.RoomNoticeLayout;
import com.dornera.app.widget.RoomTopLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.dornera.app.widget.animation.AnimationView;
import com.dornera.app.widget.animation.VapAnimView;
import com.dornera.app.widget.gift.GiftPagLayout;
import com.dornera.app.widget.red.RedPacketView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the caller keeps this object after binding and calls unbind() when the
 * views should be released.
 */
public class RtcRoomActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: unbind() sets it to null, and a null value makes any later
   * unbind() call throw.
   */
  public RtcRoomActivity target;

  /**
   * This field and the seven like it hold the clickable views as plain Views. unbind() can then
   * detach their listeners after the activity's typed fields have already been nulled.
   */
  public View viewRankHours;

  public View viewDispatch;

  public View viewNotice;

  public View viewRequestQueue;

  public View viewLoveStage;

  public View viewLeaveSeat;

  public View viewRedTime;

  public View viewCake;

  /**
   * Must run on the UI thread, and source must already contain every id looked up here. A required
   * lookup that finds no view, or a view of the wrong class, ends in an exception whose message
   * names the field. When that happens the binding is never returned.
   */
  @UiThread
  public RtcRoomActivity_ViewBinding(final RtcRoomActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so it always holds the view from the most recent
    // lookup-and-listen pair.
    View view;
    target.mBackgroundFrame = Utils.findRequiredViewAsType(source, R.id.room_background, "field 'mBackgroundFrame'", FrameLayout.class);
    target.mRoomFrame = Utils.findRequiredViewAsType(source, R.id.room_more_fl, "field 'mRoomFrame'", FrameLayout.class);
    target.mRoomGfFrame = Utils.findRequiredViewAsType(source, R.id.room_more_gf, "field 'mRoomGfFrame'", FrameLayout.class);
    // Bound with no cast, so the field receives whatever View type the layout declares at this id.
    target.mViewLlWish = Utils.findRequiredView(source, R.id.ll_wish, "field 'mViewLlWish'");
    target.mWishFillpper = Utils.findRequiredViewAsType(source, R.id.view_flipper_wish, "field 'mWishFillpper'", ViewFlipper.class);
    target.mRoomTopLayout = Utils.findRequiredViewAsType(source, R.id.room_top, "field 'mRoomTopLayout'", RoomTopLayout.class);
    // The message names both the field and onViewClicked because this id feeds both. A missing
    // view therefore reports both uses.
    view = Utils.findRequiredView(source, R.id.room_rank_hours, "field 'mRankHours' and method 'onViewClicked'");
    // Casts the view that was already found rather than searching again. The same instance ends up
    // in both the typed activity field and viewRankHours.
    target.mRankHours = Utils.castView(view, R.id.room_rank_hours, "field 'mRankHours'", CustomTextSwitcher.class);
    viewRankHours = view;
    // A debounced listener drops a repeat click that arrives before the previous click's re-enable
    // has run. This stops fast double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method with the clicked view. The activity
        // therefore has to tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.mComboLayout = Utils.findRequiredViewAsType(source, R.id.room_combo_view, "field 'mComboLayout'", ComboLayout.class);
    target.mTvDispatchOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_order_num, "field 'mTvDispatchOrderNum'", TextView.class);
    // Follows the same find, cast, store, listen pattern as the rank view. Only the id, the field
    // and the stored reference change.
    view = Utils.findRequiredView(source, R.id.room_dispatch_iv, "field 'mIvRoomDispatchIv' and method 'onViewClicked'");
    target.mIvRoomDispatchIv = Utils.castView(view, R.id.room_dispatch_iv, "field 'mIvRoomDispatchIv'", ImageView.class);
    viewDispatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSeatFrame = Utils.findRequiredViewAsType(source, R.id.room_seat_content, "field 'mSeatFrame'", FrameLayout.class);
    target.mChatRecycler = Utils.findRequiredViewAsType(source, R.id.room_chat_recycler, "field 'mChatRecycler'", TouchRecyclerView.class);
    target.mTvUnReadMessage = Utils.findRequiredViewAsType(source, R.id.room_chat_unread, "field 'mTvUnReadMessage'", TextView.class);
    target.mEnterLayout = Utils.findRequiredViewAsType(source, R.id.room_enter, "field 'mEnterLayout'", EnterLayout.class);
    target.mLoverEnterView = Utils.findRequiredViewAsType(source, R.id.room_lover_enter, "field 'mLoverEnterView'", PagView.class);
    // This image view at the notice id is clickable. The text view bound just below it at
    // room_notice_point has no listener.
    view = Utils.findRequiredView(source, R.id.room_notice_iv, "field 'mUnreadMessageView' and method 'onViewClicked'");
    target.mUnreadMessageView = Utils.castView(view, R.id.room_notice_iv, "field 'mUnreadMessageView'", ImageView.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mUnreadMessagePoint = Utils.findRequiredViewAsType(source, R.id.room_notice_point, "field 'mUnreadMessagePoint'", TextView.class);
    // Bound as a plain View, like the wish view, with no type check.
    target.mActivityView = Utils.findRequiredView(source, R.id.room_activity_view, "field 'mActivityView'");
    target.mActivityPager = Utils.findRequiredViewAsType(source, R.id.room_activity_pager, "field 'mActivityPager'", ConvenientBanner.class);
    // This button and the next two share the RoomControlButton type. They are still distinguished
    // only by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.room_col_queue, "field 'mRequestQueueButton' and method 'onViewClicked'");
    target.mRequestQueueButton = Utils.castView(view, R.id.room_col_queue, "field 'mRequestQueueButton'", RoomControlButton.class);
    viewRequestQueue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_col_stage, "field 'mLoveStageButton' and method 'onViewClicked'");
    target.mLoveStageButton = Utils.castView(view, R.id.room_col_stage, "field 'mLoveStageButton'", RoomControlButton.class);
    viewLoveStage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_col_seat, "field 'mLeaveSeatButton' and method 'onViewClicked'");
    target.mLeaveSeatButton = Utils.castView(view, R.id.room_col_seat, "field 'mLeaveSeatButton'", RoomControlButton.class);
    viewLeaveSeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mPkFloatView = Utils.findRequiredViewAsType(source, R.id.room_pk_float, "field 'mPkFloatView'", PkFloatView.class);
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.room_animation, "field 'mAnimationView'", AnimationView.class);
    target.mMountAnimationView = Utils.findRequiredViewAsType(source, R.id.room_animation_mount, "field 'mMountAnimationView'", AnimationView.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_notice, "field 'mNoticeLayout'", RoomNoticeLayout.class);
    target.mNobleNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_noble_notice, "field 'mNobleNoticeLayout'", LiveNoticeLayout.class);
    target.mDoubleClickNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_combo_notice, "field 'mDoubleClickNoticeLayout'", DoubleClickNoticeLayout.class);
    target.mMarqueeNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_marquee_notice, "field 'mMarqueeNoticeLayout'", MarqueeNoticeLayout.class);
    // Bound as a PagView even though the field name reads as a notice layout. The cast follows the
    // class given here, not the name.
    target.mLoverNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_marquee_pag, "field 'mLoverNoticeLayout'", PagView.class);
    target.mHeadlineNoticeLayout = Utils.findRequiredViewAsType(source, R.id.room_marquee_headline_notice, "field 'mHeadlineNoticeLayout'", HeadlineNoticeLayout.class);
    target.mNoticeVapAnimView = Utils.findRequiredViewAsType(source, R.id.room_activity_notice, "field 'mNoticeVapAnimView'", VapAnimView.class);
    target.mGiftComboLayout = Utils.findRequiredViewAsType(source, R.id.room_gift_combo, "field 'mGiftComboLayout'", GiftPagLayout.class);
    target.mRoomBottomLayout = Utils.findRequiredViewAsType(source, R.id.room_bottom, "field 'mRoomBottomLayout'", RoomBottomLayout.class);
    target.mCustomView = Utils.findRequiredViewAsType(source, R.id.room_custom, "field 'mCustomView'", FrameLayout.class);
    // A ConstraintLayout container is made clickable here. Clicks on child views that do not
    // consume them fall through to this listener.
    view = Utils.findRequiredView(source, R.id.cl_red_time, "field 'mClRedTime' and method 'onViewClicked'");
    target.mClRedTime = Utils.castView(view, R.id.cl_red_time, "field 'mClRedTime'", ConstraintLayout.class);
    viewRedTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvRedCountTime = Utils.findRequiredViewAsType(source, R.id.tv_red_count_time, "field 'mTvRedCountTime'", TextView.class);
    target.mRedPacketView = Utils.findRequiredViewAsType(source, R.id.red_view, "field 'mRedPacketView'", RedPacketView.class);
    // The last clickable view. After this, each of the eight stored references is non-null, which
    // unbind() relies on.
    view = Utils.findRequiredView(source, R.id.iv_cake, "field 'mIvCake' and method 'onViewClicked'");
    target.mIvCake = Utils.castView(view, R.id.iv_cake, "field 'mIvCake'", ImageView.class);
    viewCake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Final required lookup. Once it returns, every activity field listed in unbind() has been
    // assigned.
    target.mMarqueePagLayout = Utils.findRequiredViewAsType(source, R.id.room_marquee_page_notice, "field 'mMarqueePagLayout'", MarqueePagLayout.class);
  }

  /**
   * Marked CallSuper, so any subclass that overrides it must still call this version for the
   * fields and listeners to be released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The nulling below can then proceed
    // while the binding already counts as released.
    RtcRoomActivity target = this.target;
    // A second call finds target null and fails at once instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a failure in the steps below still leaves the binding
    // marked as unbound.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order. The activity then no longer
    // references the views after unbind.
    target.mBackgroundFrame = null;
    target.mRoomFrame = null;
    target.mRoomGfFrame = null;
    target.mViewLlWish = null;
    target.mWishFillpper = null;
    target.mRoomTopLayout = null;
    target.mRankHours = null;
    target.mComboLayout = null;
    target.mTvDispatchOrderNum = null;
    target.mIvRoomDispatchIv = null;
    target.mSeatFrame = null;
    target.mChatRecycler = null;
    target.mTvUnReadMessage = null;
    target.mEnterLayout = null;
    target.mLoverEnterView = null;
    target.mUnreadMessageView = null;
    target.mUnreadMessagePoint = null;
    target.mActivityView = null;
    target.mActivityPager = null;
    target.mRequestQueueButton = null;
    target.mLoveStageButton = null;
    target.mLeaveSeatButton = null;
    target.mPkFloatView = null;
    target.mClParent = null;
    target.mAnimationView = null;
    target.mMountAnimationView = null;
    target.mNoticeLayout = null;
    target.mNobleNoticeLayout = null;
    target.mDoubleClickNoticeLayout = null;
    target.mMarqueeNoticeLayout = null;
    target.mLoverNoticeLayout = null;
    target.mHeadlineNoticeLayout = null;
    target.mNoticeVapAnimView = null;
    target.mGiftComboLayout = null;
    target.mRoomBottomLayout = null;
    target.mCustomView = null;
    target.mClRedTime = null;
    target.mTvRedCountTime = null;
    target.mRedPacketView = null;
    target.mIvCake = null;
    target.mMarqueePagLayout = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // anonymous listener, which holds the activity through target. These calls assume the
    // constructor finished and set all eight references.
    viewRankHours.setOnClickListener(null);
    viewRankHours = null;
    viewDispatch.setOnClickListener(null);
    viewDispatch = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewRequestQueue.setOnClickListener(null);
    viewRequestQueue = null;
    viewLoveStage.setOnClickListener(null);
    viewLoveStage = null;
    viewLeaveSeat.setOnClickListener(null);
    viewLeaveSeat = null;
    viewRedTime.setOnClickListener(null);
    viewRedTime = null;
    // The last listener detached. After this the binding holds no views and no activity.
    viewCake.setOnClickListener(null);
    viewCake = null;
  }
}
