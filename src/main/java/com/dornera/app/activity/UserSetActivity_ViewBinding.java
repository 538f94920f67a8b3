/*
 * Connects a UserSetActivity to its inflated layout. The constructor looks up the avatar image,
 * the sign text and the info list by id and stores them in the activity's fields. It then sends
 * clicks on the sign text and on seven setting rows to the activity's single onViewClicked
 * handler. Each clickable view is also kept in a field here, so unbind can later detach its
 * listener after clearing the activity fields.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public UserSetActivity target;

  /**
   * This field and the clickable views below are held only so unbind can remove their listeners;
   * they are never written into the activity.
   */
  public View viewIntroEdit;

  public View viewSetAvatar;

  public View viewSetNick;

  public View viewSetSex;

  public View viewSetBirthday;

  public View viewSetCity;

  public View viewSetPhone;

  public View viewSetCountry;

  @UiThread
  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from source, so a layout missing any of these
    // ids fails here at bind time rather than later through a null field.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.set_iv_avatar, "field 'mIvAvatar'", ShapeableImageView.class);
    // The sign text is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.intro_edit, "field 'mEditTextSign' and method 'onViewClicked'");
    target.mEditTextSign = Utils.castView(view, R.id.intro_edit, "field 'mEditTextSign'", TextView.class);
    viewIntroEdit = view;
    // Every listener forwards the clicked view itself, so onViewClicked must tell the rows apart
    // by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    // This id comes from the library's R class rather than the app's, so the layout must use that
    // id for the list.
    target.mRvInfo = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRvInfo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.set_avatar, "method 'onViewClicked'");
    viewSetAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_nick, "method 'onViewClicked'");
    viewSetNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sex, "method 'onViewClicked'");
    viewSetSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_birthday, "method 'onViewClicked'");
    viewSetBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_city, "method 'onViewClicked'");
    viewSetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_phone, "method 'onViewClicked'");
    viewSetPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_country, "method 'onViewClicked'");
    viewSetCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSetActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mEditTextSign = null;
    target.mRvInfo = null;

    // Removing each listener drops the anonymous objects that capture the activity, so these views
    // no longer reach it after unbind.
    viewIntroEdit.setOnClickListener(null);
    viewIntroEdit = null;
    viewSetAvatar.setOnClickListener(null);
    viewSetAvatar = null;
    viewSetNick.setOnClickListener(null);
    viewSetNick = null;
    viewSetSex.setOnClickListener(null);
    viewSetSex = null;
    viewSetBirthday.setOnClickListener(null);
    viewSetBirthday = null;
    viewSetCity.setOnClickListener(null);
    viewSetCity = null;
    viewSetPhone.setOnClickListener(null);
    viewSetPhone = null;
    viewSetCountry.setOnClickListener(null);
    viewSetCountry = null;
  }
}
