/*
 * Binds an IncludeSkillFamily to its view tree. It assigns the five field views, forwards commit
 * and input taps to onViewClicked through debouncing listeners, and forwards check box changes to
 * onCheckedChanged. The three listened views are remembered so unbind can detach their listeners
 * after clearing the target's fields. A repeat unbind throws IllegalStateException.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class IncludeSkillFamily_ViewBinding implements Unbinder {
  private IncludeSkillFamily target;

  private View mCommitView;

  private View mCheckBoxView;

  /**
   * The input view has no field on the target; it is bound only for its click.
   */
  private View mInputView;

  @UiThread
  public IncludeSkillFamily_ViewBinding(final IncludeSkillFamily target, View source) {
    this.target = target;

    target.mFamily = Utils.findRequiredViewAsType(source, R.id.skill_family_id, "field 'mFamily'", TextView.class);
    View view;
    // The commit button is looked up once and serves both as the field value and as the view that
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.skill_family_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.skill_family_commit, "field 'mCommit'", Button.class);
    mCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skill_family_check, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = Utils.castView(view, R.id.skill_family_check, "field 'mCheckBox'", CheckBox.class);
    mCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.skill_family_agreement, "field 'mAgreement'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.skill_family_hint, "field 'mHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skill_family_input, "method 'onViewClicked'");
    mInputView = view;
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
    IncludeSkillFamily target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mFamily = null;
    target.mCommit = null;
    target.mCheckBox = null;
    target.mAgreement = null;
    target.mHint = null;

    // Detaching the listeners keeps these views from calling back into a target whose fields are
    // now null.
    mCommitView.setOnClickListener(null);
    mCommitView = null;
    ((CompoundButton) mCheckBoxView).setOnCheckedChangeListener(null);
    mCheckBoxView = null;
    mInputView.setOnClickListener(null);
    mInputView = null;
  }
}
