/*
 * Resolves the five live_enter views into IncludeLiveEnter's public fields and clears them on
 * unbind. Each view is required and cast, so a missing id or a view of another type fails during
 * construction rather than later when the include uses it.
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

public class IncludeLiveEnter_ViewBinding implements Unbinder {
  private IncludeLiveEnter target;

  @UiThread
  public IncludeLiveEnter_ViewBinding(IncludeLiveEnter target, View source) {
    this.target = target;

    // The quoted field names appear in the error ButterKnife raises when a lookup fails.
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.live_enter_level, "field 'mTvLevel'", TextView.class);
    target.mIvNoble = Utils.findRequiredViewAsType(source, R.id.live_enter_noble, "field 'mIvNoble'", ImageView.class);
    target.mIvGuarder = Utils.findRequiredViewAsType(source, R.id.live_enter_guarder, "field 'mIvGuarder'", ImageView.class);
    target.mIvMaster = Utils.findRequiredViewAsType(source, R.id.live_enter_master, "field 'mIvMaster'", ImageView.class);
    target.mTvEnterTxt = Utils.findRequiredViewAsType(source, R.id.live_enter_txt, "field 'mTvEnterTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeLiveEnter target = this.target;
    // Guards against a double unbind: target is read once, checked, then cleared before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the include's view fields are null, so a later setLevel call would throw.
    target.mTvLevel = null;
    target.mIvNoble = null;
    target.mIvGuarder = null;
    target.mIvMaster = null;
    target.mTvEnterTxt = null;
  }
}
