/*
 * Binds the views of SkillApplyActivity's layout into its fields and routes taps on the commit
 * button to its onViewClicked; unbind reverses both, so the activity no longer holds the views or
 * receives clicks.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkillApplyActivity_ViewBinding implements Unbinder {
  private SkillApplyActivity target;

  /**
   * Kept apart from the activity's field so unbind can still detach the click listener after the
   * activity's references are cleared.
   */
  private View btnCommitView;

  @UiThread
  public SkillApplyActivity_ViewBinding(final SkillApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.skill_apply_info, "field 'mFrameLayout'", FrameLayout.class);
    target.mCommitView = Utils.findRequiredView(source, R.id.skill_apply_frame, "field 'mCommitView'");
    // The description string names the field and method in the error raised when the id is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.skill_apply_btn_commit, "field 'mBtnCommit' and method 'onViewClicked'");
    target.mBtnCommit = Utils.castView(view, R.id.skill_apply_btn_commit, "field 'mBtnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillApplyActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;
    target.mCommitView = null;
    target.mBtnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
