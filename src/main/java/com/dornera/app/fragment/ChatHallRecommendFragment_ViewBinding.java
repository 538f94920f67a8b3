/*
 * Binds ChatHallRecommendFragment's scroll, refresh, list, audio-recommend and flash views from
 * the inflated layout, and releases them on unbind. The constructor fills the fragment's fields by
 * id, with typed lookups that fail on a missing or mistyped view. Only the flash view gets a click
 * listener, which forwards to the fragment's onViewClicked; its view is kept here so unbind can
 * detach it after nulling the fields.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatHallRecommendFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and throws if called again.
   */
  public ChatHallRecommendFragment target;

  /**
   * The one view whose listener must be removed on unbind, kept here because the fragment's own
   * field is nulled first.
   */
  public View flashView;

  @UiThread
  public ChatHallRecommendFragment_ViewBinding(final ChatHallRecommendFragment target,
      View source) {
    this.target = target;

    // Each lookup must find its id with the stated class, or binding fails before the fragment can
    // use the field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.chat_hall_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.chat_hall_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mEntryRecycler = Utils.findRequiredViewAsType(source, R.id.chat_hall_entry, "field 'mEntryRecycler'", RecyclerView.class);
    target.mRvWhiteNoiseList = Utils.findRequiredViewAsType(source, R.id.rv_white_noise_list, "field 'mRvWhiteNoiseList'", RecyclerView.class);
    target.mFlAudioRecommend = Utils.findRequiredViewAsType(source, R.id.fl_audio_recommend, "field 'mFlAudioRecommend'", FrameLayout.class);
    target.mVpAudioRecommend = Utils.findRequiredViewAsType(source, R.id.vp_audio_recommend, "field 'mVpAudioRecommend'", ViewPager2.class);
    target.mLlAudioRecommendIndicator = Utils.findRequiredViewAsType(source, R.id.ll_audio_recommend_indicator, "field 'mLlAudioRecommendIndicator'", LinearLayout.class);
    View view;
    // The flash view is stored as a plain View, so the fragment can use it only as a click target
    // and container.
    view = Utils.findRequiredView(source, R.id.chat_hall_flash, "field 'mFlashView' and method 'onViewClicked'");
    target.mFlashView = view;
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the flash container's listener, from the same source layout.
    target.mFlashFlipper = Utils.findRequiredViewAsType(source, R.id.chat_hall_flash_flipper, "field 'mFlashFlipper'", ViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHallRecommendFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mRefreshLayout = null;
    target.mEntryRecycler = null;
    target.mRvWhiteNoiseList = null;
    target.mFlAudioRecommend = null;
    target.mVpAudioRecommend = null;
    target.mLlAudioRecommendIndicator = null;
    // All nine fragment fields are nulled, so the fragment must not touch them after unbind.
    target.mFlashView = null;
    target.mFlashFlipper = null;

    // Removing the listener drops its reference to the fragment, letting the fragment be released
    // with the view.
    flashView.setOnClickListener(null);
    flashView = null;
  }
}
