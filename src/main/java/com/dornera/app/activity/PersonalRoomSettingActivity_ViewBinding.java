/*
 * Generated ButterKnife binding that looks up the activity's views in source, assigns them to its
 * fields, and routes the cover, category and start buttons to onViewClick through debouncing
 * listeners. unbind clears the fields and listeners and may be called only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class PersonalRoomSettingActivity_ViewBinding implements Unbinder {
  public PersonalRoomSettingActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  public View viewCover;

  public View viewCategory;

  public View viewStartLive;

  @UiThread
  public PersonalRoomSettingActivity_ViewBinding(final PersonalRoomSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.room_setting_cover, "field 'mCover' and method 'onViewClick'");
    target.mCover = Utils.castView(view, R.id.room_setting_cover, "field 'mCover'", ImageView.class);
    viewCover = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mAuditResult = Utils.findRequiredViewAsType(source, R.id.room_setting_cover_audit, "field 'mAuditResult'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.room_setting_edit, "field 'mEditText'", EditText.class);
    target.mFamily = Utils.findRequiredViewAsType(source, R.id.room_setting_family, "field 'mFamily'", TextView.class);
    view = Utils.findRequiredView(source, R.id.room_setting_category, "field 'mCategory' and method 'onViewClick'");
    target.mCategory = Utils.castView(view, R.id.room_setting_category, "field 'mCategory'", TextView.class);
    viewCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.room_setting_check, "field 'mCheckBox'", CheckBox.class);
    target.mAgreement = Utils.findRequiredViewAsType(source, R.id.room_setting_agreement, "field 'mAgreement'", TextView.class);
    // The start button gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.room_setting_start_live, "method 'onViewClick'");
    viewStartLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRoomSettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mAuditResult = null;
    target.mEditText = null;
    target.mFamily = null;
    target.mCategory = null;
    target.mCheckBox = null;
    target.mAgreement = null;

    viewCover.setOnClickListener(null);
    viewCover = null;
    viewCategory.setOnClickListener(null);
    viewCategory = null;
    viewStartLive.setOnClickListener(null);
    viewStartLive = null;
  }
}
