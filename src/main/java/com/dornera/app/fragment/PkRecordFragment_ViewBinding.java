/*
 * Binds PkRecordFragment's two title views and its pager from the layout and routes taps: both
 * titles go to onViewClicklistener and the close icon to onClose. unbind clears the fields and
 * detaches all three listeners, and a second call throws because target is already null.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class PkRecordFragment_ViewBinding implements Unbinder {
  public PkRecordFragment target;

  public View viewPkTitle;

  public View viewInterPkTitle;

  public View viewDismiss;

  @UiThread
  public PkRecordFragment_ViewBinding(final PkRecordFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or, through castView, when the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_pk_title, "field 'mTvPkTitle' and method 'onViewClicklistener'");
    target.mTvPkTitle = Utils.castView(view, R.id.tv_pk_title, "field 'mTvPkTitle'", TextView.class);
    viewPkTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicklistener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_inter_pk_title, "field 'mTvInterPktitle' and method 'onViewClicklistener'");
    target.mTvInterPktitle = Utils.castView(view, R.id.tv_inter_pk_title, "field 'mTvInterPktitle'", TextView.class);
    viewInterPkTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicklistener(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The close icon is looked up only for its click; no fragment field keeps it.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClose'");
    viewDismiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPkTitle = null;
    target.mTvInterPktitle = null;
    target.mViewPager = null;

    // Detaching each listener releases the anonymous classes that still reference the fragment.
    viewPkTitle.setOnClickListener(null);
    viewPkTitle = null;
    viewInterPkTitle.setOnClickListener(null);
    viewInterPkTitle = null;
    viewDismiss.setOnClickListener(null);
    viewDismiss = null;
  }
}
