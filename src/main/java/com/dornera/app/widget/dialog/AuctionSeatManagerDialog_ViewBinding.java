/*
 * Binds AuctionSeatManagerDialog to its inflated view. The constructor finds the indicator, the
 * pager and both tab TextViews by id and stores them in the dialog's public fields. It also
 * attaches debounced click listeners that call onRemove and onSeat. Each lookup is required, so a
 * layout missing one of these ids fails during binding, and unbind undoes everything exactly once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AuctionSeatManagerDialog_ViewBinding implements Unbinder {
  private AuctionSeatManagerDialog target;

  /**
   * Kept so unbind can detach the listeners from the same views they were set on.
   */
  private View tab1View;

  private View tab2View;

  @UiThread
  public AuctionSeatManagerDialog_ViewBinding(AuctionSeatManagerDialog target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.seat_manager_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.seat_manager_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup serves both the mTab1 field and the onRemove click, so the view is cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.seat_manager_tab_1, "field 'mTab1' and method 'onRemove'");
    target.mTab1 = Utils.castView(view, R.id.seat_manager_tab_1, "field 'mTab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.seat_manager_tab_2, "field 'mTab2' and method 'onSeat'");
    target.mTab2 = Utils.castView(view, R.id.seat_manager_tab_2, "field 'mTab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionSeatManagerDialog target = this.target;
    // Nulling target first marks the binding as cleared, which is what makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTab1 = null;
    target.mTab2 = null;

    // Removing the listeners stops later taps on these views from calling back into a dialog whose
    // fields are now null.
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
  }
}
