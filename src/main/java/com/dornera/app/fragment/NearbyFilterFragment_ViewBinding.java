/*
 * Connects NearbyFilterFragment to its layout by looking up the seek bar, the age label and the
 * three gender tabs. Clicks on the tabs, the close icon and the confirm button all go to
 * onViewClickListener. The clickable views are kept in fields so that unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.RangeSeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class NearbyFilterFragment_ViewBinding implements Unbinder {
  public NearbyFilterFragment target;

  /**
   * The five view fields exist so unbind can remove their click listeners; the close and confirm
   * views have no matching field in the fragment.
   */
  public View viewAll;

  public View viewFemale;

  public View viewMale;

  public View viewClose;

  public View viewSure;

  @UiThread
  public NearbyFilterFragment_ViewBinding(final NearbyFilterFragment target, View source) {
    this.target = target;

    View view;
    target.mRangeSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mRangeSeekBar'", RangeSeekBar.class);
    target.mTvAgeRange = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_age_range, "field 'mTvAgeRange'", TextView.class);
    // The tab is looked up once as a plain View for its click listener and then cast with
    // castView, which throws if the view is not a TextView.
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_all, "field 'mTvAll' and method 'onViewClickListener'");
    target.mTvAll = Utils.castView(view, com.wangcheng.olive.R.id.tv_all, "field 'mTvAll'", TextView.class);
    viewAll = view;
    // DebouncingOnClickListener ignores clicks on the bound views until its re-enable task runs on
    // the main thread, so a second tap in that window does not reach onViewClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_female, "field 'mTvFemale' and method 'onViewClickListener'");
    target.mTvFemale = Utils.castView(view, com.wangcheng.olive.R.id.tv_female, "field 'mTvFemale'", TextView.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_male, "field 'mTvMale' and method 'onViewClickListener'");
    target.mTvMale = Utils.castView(view, com.wangcheng.olive.R.id.tv_male, "field 'mTvMale'", TextView.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // The close icon and the confirm button are bound only for clicks, because the fragment keeps
    // no field for them.
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.iv_close, "method 'onViewClickListener'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.btn_sure, "method 'onViewClickListener'");
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFilterFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRangeSeekBar = null;
    target.mTvAgeRange = null;
    target.mTvAll = null;
    target.mTvFemale = null;
    target.mTvMale = null;

    // Listeners are removed from the kept views so that they stop calling into the fragment after
    // unbinding.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
