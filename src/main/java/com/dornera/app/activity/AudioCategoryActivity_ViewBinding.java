/*
 * Binds the category screen's layout to the activity. The constructor looks up each required view
 * and assigns it to the activity's field. Clicks on the sort, back and play-all views go through
 * debouncing listeners to the activity's onViewClicked. These three clickable views are also kept
 * here so that unbind, which may run only once, can detach their listeners after clearing the
 * activity's fields.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AudioCategoryActivity_ViewBinding implements Unbinder {
  public AudioCategoryActivity target;

  /**
   * Back and play-all have no field on the activity, so these fields are the only place their
   * views are held for listener removal.
   */
  public View viewSort;

  public View viewBack;

  public View viewPlayAll;

  @UiThread
  public AudioCategoryActivity_ViewBinding(AudioCategoryActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar and header are declared as plain View on the activity, so they are looked up without
    // a type cast.
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", AppCompatImageView.class);
    target.mTvAudioCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_audio_category_title, "field 'mTvAudioCategoryTitle'", AppCompatTextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mClHeader = Utils.findRequiredView(source, R.id.cl_header, "field 'mClHeader'");
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", AppCompatTextView.class);
    target.mTvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mTvToolbarTitle'", AppCompatTextView.class);
    // The sort view is both a field and a click source. The shared lookup result is cast for the
    // field and kept untyped here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", AppCompatImageView.class);
    this.viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_all, "method 'onViewClicked'");
    this.viewPlayAll = view;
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
    AudioCategoryActivity target = this.target;
    // A repeated unbind throws rather than running the teardown again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields releases the views. The activity's onDestroy already tolerates a null
    // mAppBarLayout.
    target.mToolbar = null;
    target.mIvImg = null;
    target.mTvAudioCategoryTitle = null;
    target.mAppBarLayout = null;
    target.mClHeader = null;
    target.mTvDesc = null;
    target.mTvToolbarTitle = null;
    target.mIvSort = null;
    target.mTabs = null;
    target.mVpContent = null;

    // Listeners are removed before the references are dropped because each one holds the activity.
    this.viewSort.setOnClickListener(null);
    this.viewSort = null;
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
    this.viewPlayAll.setOnClickListener(null);
    this.viewPlayAll = null;
  }
}
