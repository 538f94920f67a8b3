/*
 * ButterKnife binding for GiftPavilDetailDialog. The constructor looks up each bound id in the
 * source view, casts it and stores it on the dialog, and attaches debounced click listeners that
 * call onViewClickListner for the send and dismiss views. unbind undoes this once, nulling the
 * dialog's view fields and removing both listeners; a second call throws. GiftPavilDetailDialog
 * passes its own mView as the source.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftPavilDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set while bound and null after unbind, which is how a repeat unbind is detected.
   */
  private GiftPavilDetailDialog target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewDismiss;

  private View viewSendGift;

  @UiThread
  public GiftPavilDetailDialog_ViewBinding(GiftPavilDetailDialog target) {
    // The one-argument form uses the window's decor view as the source, while
    // GiftPavilDetailDialog binds against mView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftPavilDetailDialog_ViewBinding(final GiftPavilDetailDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has the wrong type, so a layout change fails at construction.
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRv'", RecyclerView.class);
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvDiaNum = Utils.findRequiredViewAsType(source, R.id.tv_dia_num, "field 'mTvDiaNum'", TextView.class);
    target.mLlStar = Utils.findRequiredViewAsType(source, R.id.ll_star, "field 'mLlStar'", LinearLayout.class);
    // The send view is looked up once and serves both as the mTvSendGift field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "field 'mTvSendGift' and method 'onViewClickListner'");
    target.mTvSendGift = Utils.castView(view, R.id.tv_send_gift, "field 'mTvSendGift'", TextView.class);
    viewSendGift = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // thread runs, so a double tap reaches onViewClickListner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListner(p0);
      }
    });
    target.mTvMineRank = Utils.findRequiredViewAsType(source, R.id.tv_mine_rank, "field 'mTvMineRank'", TextView.class);
    target.mIvBottomAvatar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_avatar, "field 'mIvBottomAvatar'", ImageView.class);
    target.mTvBottomName = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'mTvBottomName'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    target.mTvEndNum = Utils.findRequiredViewAsType(source, R.id.tv_end_num, "field 'mTvEndNum'", TextView.class);
    target.mViewEmpty = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'mViewEmpty'");
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListner'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListner(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftPavilDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGiftName = null;
    target.mRv = null;
    target.mTvTopTitle = null;
    target.mProgressBar = null;
    target.mTvDiaNum = null;
    target.mLlStar = null;
    target.mTvSendGift = null;
    target.mTvMineRank = null;
    target.mIvBottomAvatar = null;
    target.mTvBottomName = null;
    target.mTvDistance = null;
    target.mTvEndNum = null;
    target.mViewEmpty = null;

    // Removing the listeners stops the views from reaching the dialog through the captured target.
    viewSendGift.setOnClickListener(null);
    viewSendGift = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
