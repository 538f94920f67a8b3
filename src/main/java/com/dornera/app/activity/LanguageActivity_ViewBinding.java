/*
 * Fills LanguageActivity's two check-mark image fields. The rl_en and rl_cn rows get no fields and
 * are bound only for their clicks. unbind removes both listeners and nulls everything set here.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LanguageActivity_ViewBinding implements Unbinder {
  public LanguageActivity target;

  /**
   * viewEn and viewCn keep the two clickable rows so that unbind can detach their listeners.
   */
  public View viewEn;

  public View viewCn;

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.ivCn = Utils.findRequiredViewAsType(source, R.id.iv_cn, "field 'ivCn'", ImageView.class);
    target.ivEn = Utils.findRequiredViewAsType(source, R.id.iv_en, "field 'ivEn'", ImageView.class);
    // Both rows send their clicks to onViewClicked, which tells them apart by the view's ID.
    view = Utils.findRequiredView(source, R.id.rl_en, "method 'onViewClicked'");
    viewEn = view;
    // The debouncing listener ignores repeated taps until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cn, "method 'onViewClicked'");
    viewCn = view;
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
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCn = null;
    target.ivEn = null;

    viewEn.setOnClickListener(null);
    viewEn = null;
    viewCn.setOnClickListener(null);
    viewCn = null;
  }
}
