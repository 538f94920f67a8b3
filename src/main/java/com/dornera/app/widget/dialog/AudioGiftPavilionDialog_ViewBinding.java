/*
 * Connects an AudioGiftPavilionDialog to its views. Nine views go into the dialog's fields, and
 * clicks on the expand text and the tips icon both go to onViewClickListener. The one-argument
 * constructor looks views up under the dialog window's decor view; the two-argument one accepts
 * any root. unbind clears the fields and both listeners, and throws if called a second time.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class AudioGiftPavilionDialog_ViewBinding implements Unbinder {
  private AudioGiftPavilionDialog target;

  private View view7f09069d;

  private View view7f090cf7;

  @UiThread
  public AudioGiftPavilionDialog_ViewBinding(AudioGiftPavilionDialog target) {
    // The dialog's window must exist and already hold the layout; otherwise the required lookups
    // in the other constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioGiftPavilionDialog_ViewBinding(final AudioGiftPavilionDialog target, View source) {
    this.target = target;

    View view;
    target.mRvHasLight = Utils.findRequiredViewAsType(source, R.id.rv_has_light, "field 'mRvHasLight'", RecyclerView.class);
    target.mRvNotLight = Utils.findRequiredViewAsType(source, R.id.recycler_view_not, "field 'mRvNotLight'", RecyclerView.class);
    target.mTvEndLightNum = Utils.findRequiredViewAsType(source, R.id.tv_has_light_num_end, "field 'mTvEndLightNum'", TextView.class);
    target.mTvBottomHasLight = Utils.findRequiredViewAsType(source, R.id.tv_has_light_num, "field 'mTvBottomHasLight'", TextView.class);
    target.mTvTotalGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_total_gift_num, "field 'mTvTotalGiftNum'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // tv_expand is both a field and a click target, so it is found once and then type-checked with
    // castView.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'mTvExpand' and method 'onViewClickListener'");
    target.mTvExpand = Utils.castView(view, R.id.tv_expand, "field 'mTvExpand'", TextView.class);
    view7f090cf7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mTvUnlightNum = Utils.findRequiredViewAsType(source, R.id.tv_unlight_num, "field 'mTvUnlightNum'", TextView.class);
    target.mLlNotLight = Utils.findRequiredViewAsType(source, R.id.ll_not_light, "field 'mLlNotLight'", LinearLayout.class);
    // iv_tips has no field on the dialog, so view7f09069d is the only reference unbind can use to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClickListener'");
    view7f09069d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the fields be cleared after the binding drops its reference.
    // That nulling is also what makes a repeat call throw.
    AudioGiftPavilionDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvHasLight = null;
    target.mRvNotLight = null;
    target.mTvEndLightNum = null;
    target.mTvBottomHasLight = null;
    target.mTvTotalGiftNum = null;
    target.mTvName = null;
    target.mTvExpand = null;
    target.mTvUnlightNum = null;
    target.mLlNotLight = null;

    // Removing each listener drops the anonymous class that captures the dialog.
    view7f090cf7.setOnClickListener(null);
    view7f090cf7 = null;
    view7f09069d.setOnClickListener(null);
    view7f09069d = null;
  }
}
