/*
 * Binds RoomChatFragment's three view fields from the inflated layout and routes clicks on the
 * search field and the filter icon to its onViewClicked. unbind undoes both and may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomChatFragment_ViewBinding implements Unbinder {
  public RoomChatFragment target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  public View searchFilterView;

  public View searchEditView;

  @UiThread
  public RoomChatFragment_ViewBinding(final RoomChatFragment target, View source) {
    this.target = target;

    View view;
    // The filter icon is both a bound field and a click target, so it is looked up once and then
    // cast. A missing view or a wrong type throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.search_iv_filter, "field 'mSearchRight' and method 'onViewClicked'");
    target.mSearchRight = Utils.castView(view, R.id.search_iv_filter, "field 'mSearchRight'", ImageView.class);
    searchFilterView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search_edit, "method 'onViewClicked'");
    searchEditView = view;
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
    RoomChatFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice. The
    // listeners are then removed so the views no longer reference the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchRight = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    searchFilterView.setOnClickListener(null);
    searchFilterView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;
  }
}
