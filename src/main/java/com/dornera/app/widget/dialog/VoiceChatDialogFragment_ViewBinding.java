/*
 * Connects VoiceChatDialogFragment to its layout. It finds the pager, coin label, count label and
 * tab indicator by ID and stores them in the fragment's fields. Clicks on the count label, outer
 * layout, recharge and send views go to onViewClicked through debouncing listeners. The clickable
 * views are kept so unbind can detach their listeners and clear every reference.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VoiceChatDialogFragment_ViewBinding implements Unbinder {
  private VoiceChatDialogFragment target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view7f090373;

  private View view7f09036d;

  private View view7f090377;

  private View view7f090382;

  @UiThread
  public VoiceChatDialogFragment_ViewBinding(final VoiceChatDialogFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the ID is absent or the view has another type, so the layout must
    // contain all four views.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gift_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.gift_coin, "field 'mTvCoin'", TextView.class);
    // gift_num is looked up once and serves both as the mTvNum field and as a click source.
    view = Utils.findRequiredView(source, R.id.gift_num, "field 'mTvNum' and method 'onViewClicked'");
    target.mTvNum = Utils.castView(view, R.id.gift_num, "field 'mTvNum'", TextView.class);
    view7f090373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.gift_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.gift_layout, "method 'onViewClicked'");
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_recharge, "method 'onViewClicked'");
    view7f090377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_send, "method 'onViewClicked'");
    view7f090382 = view;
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
    VoiceChatDialogFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvCoin = null;
    target.mTvNum = null;
    target.mMagicIndicator = null;

    // Removing each listener drops the anonymous listener's reference to the fragment.
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
