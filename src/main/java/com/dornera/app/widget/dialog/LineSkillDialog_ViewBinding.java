/*
 * Connects a LineSkillDialog to its recycler, divider line and tips view. It puts debouncing click
 * listeners on the tips view, which calls onSkillClick, and on the close view, which calls
 * onViewClick. Both clicked views are kept in fields so unbind can remove their listeners. unbind
 * clears the dialog's bound fields and throws if called twice.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LineSkillDialog_ViewBinding implements Unbinder {
  private LineSkillDialog target;

  private View view7f090214;

  private View view7f090211;

  @UiThread
  public LineSkillDialog_ViewBinding(LineSkillDialog target) {
    // This constructor uses the window's decor view as root; the dialog itself binds with mView
    // and its own root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineSkillDialog_ViewBinding(final LineSkillDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_line_skill_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.dialog_line_skill_line, "field 'mLine'");
    // One view serves both as the mTips field and as the onSkillClick trigger.
    view = Utils.findRequiredView(source, R.id.dialog_line_skill_tips, "field 'mTips' and method 'onSkillClick'");
    target.mTips = view;
    view7f090214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_line_skill_close, "method 'onViewClick'");
    view7f090211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineSkillDialog target = this.target;
    // Signals a repeated unbind; after the first call the target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLine = null;
    target.mTips = null;

    view7f090214.setOnClickListener(null);
    view7f090214 = null;
    view7f090211.setOnClickListener(null);
    view7f090211 = null;
  }
}
