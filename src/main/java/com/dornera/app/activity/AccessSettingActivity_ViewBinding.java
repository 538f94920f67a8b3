/*
 * Binds the six views of AccessSettingActivity by id into its public fields and sets them back to
 * null on unbind. Because findRequiredViewAsType is used, the constructor throws if any id is
 * missing from the source view or has the wrong type.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class AccessSettingActivity_ViewBinding implements Unbinder {
  public AccessSettingActivity target;

  @UiThread
  public AccessSettingActivity_ViewBinding(AccessSettingActivity target, View source) {
    this.target = target;

    target.mSwitchFocus = Utils.findRequiredViewAsType(source, R.id.switch_view_focus, "field 'mSwitchFocus'", Switch.class);
    target.mSwitchFans = Utils.findRequiredViewAsType(source, R.id.switch_view_fans, "field 'mSwitchFans'", Switch.class);
    target.mSwitchAccess = Utils.findRequiredViewAsType(source, R.id.switch_view_access, "field 'mSwitchAccess'", Switch.class);
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.focus_text, "field 'mTvFocus'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.fans_text, "field 'mTvFans'", TextView.class);
    target.mTvAccess = Utils.findRequiredViewAsType(source, R.id.access_text, "field 'mTvAccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccessSettingActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first; after unbind the
    // activity's view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchFocus = null;
    target.mSwitchFans = null;
    target.mSwitchAccess = null;
    target.mTvFocus = null;
    target.mTvFans = null;
    target.mTvAccess = null;
  }
}
