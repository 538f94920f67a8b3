/*
 * Binds CollectActivity's views by id and routes clicks on both tabs and the back button to its
 * onViewClicked; unbind later detaches the same views. The constructor fills the activity's fields
 * and keeps each clickable view in a field of its own, so unbind can remove that view's listener.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CollectActivity_ViewBinding implements Unbinder {
  public CollectActivity target;

  public View viewTab1;

  public View viewTab2;

  public View viewBack;

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field in the error; castView also checks the view's type.
    target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'mTab1' and method 'onViewClicked'");
    target.mTab1 = Utils.castView(view, R.id.tab_1, "field 'mTab1'", TextView.class);
    viewTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'mTab2' and method 'onViewClicked'");
    target.mTab2 = Utils.castView(view, R.id.tab_2, "field 'mTab2'", TextView.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    // The back button gets only a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    CollectActivity target = this.target;
    // A second unbind call throws here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call fails the check above.
    this.target = null;

    target.mClContent = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mViewPager = null;

    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
