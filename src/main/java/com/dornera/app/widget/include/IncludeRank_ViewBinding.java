/*
 * Binds the five rank-row views into IncludeRank's public fields and clears them on unbind. The
 * nested tag include is not handled here; IncludeRank creates it separately after binding.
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

public class IncludeRank_ViewBinding implements Unbinder {
  private IncludeRank target;

  @UiThread
  public IncludeRank_ViewBinding(IncludeRank target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not the
    // requested type.
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_rank, "field 'mTvRank'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_rank_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_name, "field 'mTvName'", TextView.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_value, "field 'mTvValue'", TextView.class);
    target.mTvNoble = Utils.findRequiredViewAsType(source, R.id.item_rank_tv_noble, "field 'mTvNoble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeRank target = this.target;
    // target is read once and cleared first, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five bound fields are nulled; mUserTag keeps its reference.
    target.mTvRank = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvValue = null;
    target.mTvNoble = null;
  }
}
