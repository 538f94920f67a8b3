/*
 * Binds RoomOnlineFragment's layout views into its fields. It also routes clicks on the two tabs
 * and the back button to onViewClicked through debouncing listeners. Each lookup is required, so a
 * layout missing one of these ids fails at bind time. The clickable views are kept in fields so
 * unbind can remove their listeners. unbind clears the target's fields as well, and a second
 * unbind throws.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomOnlineFragment_ViewBinding implements Unbinder {
  public RoomOnlineFragment target;

  public View tab1View;

  public View tab2View;

  public View backView;

  @UiThread
  public RoomOnlineFragment_ViewBinding(final RoomOnlineFragment target, View source) {
    this.target = target;

    View view;
    target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
    // One lookup serves both the field and the click handler, so the view is fetched once, cast
    // and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'mTab1' and method 'onViewClicked'");
    target.mTab1 = Utils.castView(view, R.id.tab_1, "field 'mTab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'mTab2' and method 'onViewClicked'");
    target.mTab2 = Utils.castView(view, R.id.tab_2, "field 'mTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    // The back button has no field on the target; backView is its only reference, kept for
    // clearing its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    RoomOnlineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so any later unbind hits the check above and throws.
    this.target = null;

    target.mClContent = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the target fragment.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
