/*
 * Binds SkillUserActivity's tab row and pager to its fields; unbind clears both and throws if the
 * bindings were already cleared.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SkillUserActivity_ViewBinding implements Unbinder {
  private SkillUserActivity target;

  @UiThread
  public SkillUserActivity_ViewBinding(SkillUserActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is absent from source or the view has
    // another type.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.skill_user_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.skill_user_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat unbind hits the check above.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
