/*
 * ButterKnife view binding for IncludeSkillInfo, built when the constructor calls
 * ButterKnife.bind. It fills the three public view fields and attaches debounced click listeners
 * to the four clickable views, each forwarding the clicked view to onViewClicked. unbind reverses
 * that work and may run only once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncludeSkillInfo_ViewBinding implements Unbinder {
  /**
   * The bound object; once unbind sets it to null, this also marks the binding as cleared.
   */
  private IncludeSkillInfo target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the target has no
   * fields for them.
   */
  private View skillView;

  private View tagView;

  private View desView;

  private View imgFrameView;

  @UiThread
  public IncludeSkillInfo_ViewBinding(IncludeSkillInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the member in that message.
    target.mUploadImg = Utils.findRequiredViewAsType(source, R.id.skill_apply_img, "field 'mUploadImg'", TextView.class);
    target.mPhoto = Utils.findRequiredViewAsType(source, R.id.skill_apply_photo, "field 'mPhoto'", ImageView.class);
    target.mPhotoAdd = Utils.findRequiredViewAsType(source, R.id.skill_apply_photo_add, "field 'mPhotoAdd'", ImageView.class);
    skillView = Utils.findRequiredView(source, R.id.skill_apply_include_skill, "method 'onViewClicked'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    skillView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tagView = Utils.findRequiredView(source, R.id.skill_apply_include_tag, "method 'onViewClicked'");
    tagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    desView = Utils.findRequiredView(source, R.id.skill_apply_include_des, "method 'onViewClicked'");
    desView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    imgFrameView = Utils.findRequiredView(source, R.id.skill_apply_img_frame, "method 'onViewClicked'");
    imgFrameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeSkillInfo target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadImg = null;
    target.mPhoto = null;
    target.mPhotoAdd = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the target.
    skillView.setOnClickListener(null);
    skillView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    desView.setOnClickListener(null);
    desView = null;
    imgFrameView.setOnClickListener(null);
    imgFrameView = null;
  }
}
