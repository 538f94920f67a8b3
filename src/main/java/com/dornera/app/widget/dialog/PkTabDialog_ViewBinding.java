/*
 * Connects PkTabDialog to its inflated layout. The constructor looks up the tab strip and the
 * pager by id, casts them into the dialog's fields, and routes clicks on the close icon to
 * onClose. unbind reverses this and may run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PkTabDialog_ViewBinding implements Unbinder {
  private PkTabDialog target;

  /**
   * Kept so that unbind can remove the click listener from the close icon.
   */
  private View view7f09062d;

  @UiThread
  public PkTabDialog_ViewBinding(PkTabDialog target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onClose'");
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkTabDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
  }
}
