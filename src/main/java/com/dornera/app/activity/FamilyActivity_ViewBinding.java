/*
 * Binds the views of a FamilyActivity layout into that activity's fields and sends taps on four of
 * them (commit, force, cancel, leave) to its single onViewClicked method. The constructor looks up
 * each view by id and fails with an exception if a view is missing or has the wrong class. The
 * four clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after the activity's fields are nulled. unbind clears everything once; a second call
 * throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class FamilyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind; unbind uses that null as its "already
   * cleared" marker.
   */
  public FamilyActivity target;

  /**
   * The raw commit view is held here, not only in the activity, so unbind can still reach it to
   * remove its listener.
   */
  public View commitView;

  public View forceView;

  public View cancelView;

  public View leaveView;

  @UiThread
  public FamilyActivity_ViewBinding(final FamilyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class. The quoted text only names the field in that error message.
    target.mFamilyId = Utils.findRequiredViewAsType(source, R.id.family_sign_edit, "field 'mFamilyId'", TextView.class);
    target.mFamilyAvatar = Utils.findRequiredViewAsType(source, R.id.family_avatar, "field 'mFamilyAvatar'", ImageView.class);
    target.mFamilyTitle = Utils.findRequiredViewAsType(source, R.id.family_sign_title, "field 'mFamilyTitle'", TextView.class);
    target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'mFamilyName'", TextView.class);
    target.mFamilyInfo = Utils.findRequiredViewAsType(source, R.id.family_info, "field 'mFamilyInfo'", TextView.class);
    target.mFamilyIntro = Utils.findRequiredViewAsType(source, R.id.family_intro, "field 'mFamilyIntro'", TextView.class);
    target.mFamilyReason = Utils.findRequiredViewAsType(source, R.id.family_reason, "field 'mFamilyReason'", TextView.class);
    target.mSuccessView = Utils.findRequiredViewAsType(source, R.id.family_bottom, "field 'mSuccessView'", LinearLayout.class);
    // The view is found once as a plain View and kept for the listener, then cast separately for
    // the typed activity field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.family_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.family_commit, "field 'mCommit'", Button.class);
    commitView = view;
    // The debouncing listener drops a second click that comes before the first has finished being
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons route here with the clicked view, so onViewClicked has to tell them
        // apart by the view it is given.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_force, "field 'mForce' and method 'onViewClicked'");
    target.mForce = Utils.castView(view, R.id.family_force, "field 'mForce'", TextView.class);
    forceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_cancel, "field 'familyCancel' and method 'onViewClicked'");
    target.familyCancel = Utils.castView(view, R.id.family_cancel, "field 'familyCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_leave, "field 'familyLeave' and method 'onViewClicked'");
    target.familyLeave = Utils.castView(view, R.id.family_leave, "field 'familyLeave'", Button.class);
    leaveView = view;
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
    // The target is copied to a local and the field nulled before anything else, so a repeat call
    // fails at the check instead of clearing twice.
    FamilyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFamilyId = null;
    target.mFamilyAvatar = null;
    target.mFamilyTitle = null;
    target.mFamilyName = null;
    target.mFamilyInfo = null;
    target.mFamilyIntro = null;
    target.mFamilyReason = null;
    target.mSuccessView = null;
    target.mCommit = null;
    target.mForce = null;
    target.familyCancel = null;
    target.familyLeave = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the view
    // no longer keeps it reachable.
    commitView.setOnClickListener(null);
    commitView = null;
    forceView.setOnClickListener(null);
    forceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    leaveView.setOnClickListener(null);
    leaveView = null;
  }
}
