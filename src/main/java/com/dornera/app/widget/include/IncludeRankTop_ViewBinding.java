/*
 * Binds the six podium-card views into IncludeRankTop's public fields and clears them on unbind.
 * The IncludeRankTop constructor depends on this binding, because it hides mTvFocus right after
 * binding.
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

public class IncludeRankTop_ViewBinding implements Unbinder {
  private IncludeRankTop target;

  @UiThread
  public IncludeRankTop_ViewBinding(IncludeRankTop target, View source) {
    this.target = target;

    // Every view is required and cast; a missing id or a wrong view type fails here with the
    // quoted field name in the message.
    target.mIvTag = Utils.findRequiredViewAsType(source, R.id.include_rank_tag, "field 'mIvTag'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.include_rank_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.include_rank_name, "field 'mTvName'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.include_rank_level, "field 'mTvLevel'", TextView.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.include_rank_coin, "field 'mTvCoin'", TextView.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.include_rank_focus, "field 'mTvFocus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeRankTop target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setRank and setRankInfo would run into null fields.
    target.mIvTag = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvLevel = null;
    target.mTvCoin = null;
    target.mTvFocus = null;
  }
}
