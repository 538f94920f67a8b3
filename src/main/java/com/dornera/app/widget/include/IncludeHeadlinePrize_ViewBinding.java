/*
 * Connects an IncludeHeadlinePrize to its views for ButterKnife. The constructor looks up the
 * icon, name and coin views by id and assigns them to the target's public fields, and unbind
 * clears them; a second unbind throws.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeHeadlinePrize_ViewBinding implements Unbinder {
  private IncludeHeadlinePrize target;

  @UiThread
  public IncludeHeadlinePrize_ViewBinding(IncludeHeadlinePrize target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name is what ButterKnife reports if the id is
    // missing or the view has the wrong type.
    target.mPrizeIcon = Utils.findRequiredViewAsType(source, R.id.headline_prize_icon, "field 'mPrizeIcon'", ImageView.class);
    target.mPrizeName = Utils.findRequiredViewAsType(source, R.id.headline_prize_name, "field 'mPrizeName'", TextView.class);
    target.mPrizeCoin = Utils.findRequiredViewAsType(source, R.id.headline_prize_coin, "field 'mPrizeCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeHeadlinePrize target = this.target;
    // target is cleared before the fields, so a second unbind fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrizeIcon = null;
    target.mPrizeName = null;
    target.mPrizeCoin = null;
  }
}
