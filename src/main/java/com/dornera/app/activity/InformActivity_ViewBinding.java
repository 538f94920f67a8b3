/*
 * Binds InformActivity's views from a root view. The constructor finds each id, casts it and
 * stores it in the activity's fields. It also attaches a debouncing listener to the six clickable
 * views, each forwarding to the one onViewClicked method. Those six views are kept here only so
 * that unbind can later remove their listeners. unbind clears the activity's fields and these
 * references, and it may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.PasteEditText;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InformActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public InformActivity target;

  /**
   * The view fields hold the clickable views only so their listeners can be removed in unbind.
   */
  public View viewAvatar;

  public View viewSkip;

  public View viewOk;

  public View viewFemale;

  public View viewMale;

  public View viewBirthday;

  @UiThread
  public InformActivity_ViewBinding(final InformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.inform_skip, "field 'mSkipView' and method 'onViewClicked'");
    target.mSkipView = Utils.castView(view, R.id.inform_skip, "field 'mSkipView'", TextView.class);
    viewSkip = view;
    // Every clickable view forwards to the same onViewClicked, which chooses the action by view
    // id; the debouncing base class drops repeat clicks delivered back to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrom_iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.infrom_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The nickname field has no click handler, so no view reference is kept for it.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.infrom_edit, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.inform_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.inform_ok, "field 'mBtnOk'", Button.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "field 'mLlMale' and method 'onViewClicked'");
    target.mLlMale = Utils.castView(view, R.id.ll_male, "field 'mLlMale'", LinearLayout.class);
    viewMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "field 'mLlFemale' and method 'onViewClicked'");
    target.mLlFemale = Utils.castView(view, R.id.ll_female, "field 'mLlFemale'", LinearLayout.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    // The invitation container is stored as a plain View with no cast, since the activity only
    // toggles its visibility.
    target.mInvitationView = Utils.findRequiredView(source, R.id.invitation_view, "field 'mInvitationView'");
    target.mEtInvitation = Utils.findRequiredViewAsType(source, R.id.invitation_edit, "field 'mEtInvitation'", PasteEditText.class);
    // rl_birthday is bound only for its click and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onViewClicked'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformActivity target = this.target;
    // A second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkipView = null;
    target.mIvAvatar = null;
    target.mEditText = null;
    target.mBtnOk = null;
    target.mLlMale = null;
    target.mLlFemale = null;
    target.mTvBirthday = null;
    target.mInvitationView = null;
    target.mEtInvitation = null;

    // Removing each listener drops the anonymous listener objects that hold a reference to the
    // activity.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
  }
}
