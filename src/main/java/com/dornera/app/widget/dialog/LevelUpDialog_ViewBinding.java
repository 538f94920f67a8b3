/*
 * Binds LevelUpDialog's four display views to its fields and hooks the level_up_know button to
 * onViewClick. unbind nulls the fields and drops the listener. The one-argument constructor uses
 * the dialog window's decor view as the search root. Each lookup throws, naming the missing field,
 * if its id is absent from the layout.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class LevelUpDialog_ViewBinding implements Unbinder {
  private LevelUpDialog target;

  private View knowView;

  @UiThread
  public LevelUpDialog_ViewBinding(LevelUpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelUpDialog_ViewBinding(final LevelUpDialog target, View source) {
    this.target = target;

    View view;
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.level_up_bg, "field 'mBackground'", ImageView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.level_up_icon, "field 'mIcon'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.level_up_content, "field 'mContent'", TextView.class);
    target.mIntro = Utils.findRequiredViewAsType(source, R.id.level_up_intro, "field 'mIntro'", TextView.class);
    // The button is only a click target, with no field on the dialog, so it is stored here alone
    // for unbind to clear.
    view = Utils.findRequiredView(source, R.id.level_up_know, "method 'onViewClick'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClick takes no arguments, so the clicked view is not passed on.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelUpDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mIcon = null;
    target.mContent = null;
    target.mIntro = null;

    knowView.setOnClickListener(null);
    knowView = null;
  }
}
