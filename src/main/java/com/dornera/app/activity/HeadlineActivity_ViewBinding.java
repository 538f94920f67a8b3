/*
 * Wires a HeadlineActivity to its inflated layout. The constructor looks up each view by resource
 * ID and stores it in the activity's fields. It also attaches click listeners that call the
 * activity's back, rule, zoom, onUserClick and onGrab methods. The five clickable views are also
 * kept in this object's own fields, because unbind still needs them to remove those listeners
 * after it has cleared the activity's references. unbind may run once after construction; a second
 * call throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.opensource.svgaplayer.SVGAImageView;
import com.dornera.app.util.HeadlineNoticeLayout;
import com.dornera.app.widget.InputLayout;
import com.dornera.app.widget.TouchRecyclerView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the bound activity and the clickable views between construction and unbind; target also
 * serves as the marker of whether unbinding has already happened.
 */
public class HeadlineActivity_ViewBinding implements Unbinder {
  public HeadlineActivity target;

  /**
   * Kept only so unbind can detach the back button's listener; the ruleView, grabView, avatarView
   * and zoomView fields below play the same role for their views.
   */
  public View backView;

  public View ruleView;

  public View grabView;

  public View avatarView;

  public View zoomView;

  /**
   * Must run on the UI thread. Every lookup is required: if an ID is missing from source or a view
   * has the wrong type, the Utils call throws with the quoted field description, so a layout
   * change fails here rather than as a later null.
   */
  @UiThread
  public HeadlineActivity_ViewBinding(final HeadlineActivity target, View source) {
    this.target = target;

    target.mSpace = Utils.findRequiredViewAsType(source, R.id.headline_space, "field 'mSpace'", Space.class);
    target.mBgView = Utils.findRequiredView(source, R.id.headline_bg, "field 'mBgView'");
    target.mView = Utils.findRequiredView(source, R.id.headline_view, "field 'mView'");
    target.mTopView = Utils.findRequiredView(source, R.id.headline_top, "field 'mTopView'");
    // Reused for each clickable view: fetched once as a plain View, cast for the activity's typed
    // field, and kept untyped for removing the listener later.
    View view;
    view = Utils.findRequiredView(source, R.id.headline_back, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.headline_back, "field 'mBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a reset it posts
    // has run, so a quick double tap reaches back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headline_title, "field 'mTitle'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.headline_number, "field 'mNumber'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.headline_time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headline_rule, "field 'mRule' and method 'rule'");
    target.mRule = Utils.castView(view, R.id.headline_rule, "field 'mRule'", TextView.class);
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rule();
      }
    });
    target.mModeNormalView = Utils.findRequiredView(source, R.id.headline_mode_normal, "field 'mModeNormalView'");
    target.mModeTopView = Utils.findRequiredView(source, R.id.headline_mode_top, "field 'mModeTopView'");
    target.mPrizeView = Utils.findRequiredViewAsType(source, R.id.headline_prize, "field 'mPrizeView'", LinearLayout.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.headline_progress_view, "field 'mProgressView'");
    target.mProgressNumber = Utils.findRequiredViewAsType(source, R.id.headline_progress_number, "field 'mProgressNumber'", LinearLayout.class);
    target.mProgressSvga = Utils.findRequiredViewAsType(source, R.id.headline_progress_svga, "field 'mProgressSvga'", SVGAImageView.class);
    target.mProgressCover = Utils.findRequiredView(source, R.id.headline_progress_cover, "field 'mProgressCover'");
    view = Utils.findRequiredView(source, R.id.headline_top_zoom, "field 'mZoom' and method 'zoom'");
    target.mZoom = Utils.castView(view, R.id.headline_top_zoom, "field 'mZoom'", TextView.class);
    zoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.zoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.headline_avatar, "field 'mHeadlineAvatar' and method 'onUserClick'");
    target.mHeadlineAvatar = Utils.castView(view, R.id.headline_avatar, "field 'mHeadlineAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserClick();
      }
    });
    target.mHeadlineName = Utils.findRequiredViewAsType(source, R.id.headline_name, "field 'mHeadlineName'", TextView.class);
    target.mHeadlineMsg = Utils.findRequiredViewAsType(source, R.id.headline_content, "field 'mHeadlineMsg'", TextView.class);
    // mGrab takes the view as a plain View with no cast, so any view type at headline_grab is
    // accepted.
    view = Utils.findRequiredView(source, R.id.headline_grab, "field 'mGrab' and method 'onGrab'");
    target.mGrab = view;
    grabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrab();
      }
    });
    target.mMsgView = Utils.findRequiredView(source, R.id.headline_msg, "field 'mMsgView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.headline_recycler, "field 'mRecyclerView'", TouchRecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.headline_input, "field 'mInputLayout'", InputLayout.class);
    target.mHeadlineNoticeLayout = Utils.findRequiredViewAsType(source, R.id.headline_notice_layout, "field 'mHeadlineNoticeLayout'", HeadlineNoticeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and the field cleared first, so the binding already reads as unbound while
    // the activity's fields are nulled below.
    HeadlineActivity target = this.target;
    // A second unbind finds target null and fails rather than repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpace = null;
    target.mBgView = null;
    target.mView = null;
    target.mTopView = null;
    target.mBack = null;
    target.mTitle = null;
    target.mNumber = null;
    target.mTime = null;
    target.mRule = null;
    target.mModeNormalView = null;
    target.mModeTopView = null;
    target.mPrizeView = null;
    target.mProgressView = null;
    target.mProgressNumber = null;
    target.mProgressSvga = null;
    target.mProgressCover = null;
    target.mZoom = null;
    target.mHeadlineAvatar = null;
    target.mHeadlineName = null;
    target.mHeadlineMsg = null;
    target.mGrab = null;
    target.mMsgView = null;
    target.mRecyclerView = null;
    target.mInputLayout = null;
    target.mHeadlineNoticeLayout = null;

    // The saved view references are what make this step possible once the activity's fields are
    // null; clearing the listeners leaves the views holding no anonymous listener that still
    // points at the activity.
    backView.setOnClickListener(null);
    backView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    zoomView.setOnClickListener(null);
    zoomView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    grabView.setOnClickListener(null);
    grabView = null;
  }
}
