/*
 * Looks up all ten view fields of IncludeUserTag in a source view and nulls them on unbind. Every
 * lookup is required: a missing id or a view of another class throws at construction. Any layout
 * used with IncludeUserTag must therefore contain each of these ids with matching types, including
 * a GrayImageView for the wealth level and a Flow for the activity medals.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.helper.widget.Flow;

import butterknife.Unbinder;

import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeUserTag_ViewBinding implements Unbinder {
  private IncludeUserTag target;

  @UiThread
  public IncludeUserTag_ViewBinding(IncludeUserTag target, View source) {
    this.target = target;

    target.mOfficialView = Utils.findRequiredViewAsType(source, R.id.user_tag_room_official, "field 'mOfficialView'", ImageView.class);
    target.mMasterView = Utils.findRequiredViewAsType(source, R.id.user_tag_room_master, "field 'mMasterView'", ImageView.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.user_tag_sex, "field 'mSexView'", TextView.class);
    target.mNewView = Utils.findRequiredViewAsType(source, R.id.user_tag_new, "field 'mNewView'", ImageView.class);
    target.mWealthLevel = Utils.findRequiredViewAsType(source, R.id.user_tag_wealth_level, "field 'mWealthLevel'", GrayImageView.class);
    target.mCharmLevel = Utils.findRequiredViewAsType(source, R.id.user_tag_charm_level, "field 'mCharmLevel'", TextView.class);
    target.mUserNo = Utils.findRequiredViewAsType(source, R.id.user_tag_no, "field 'mUserNo'", TextView.class);
    target.mNoble = Utils.findRequiredViewAsType(source, R.id.user_tag_noble, "field 'mNoble'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.user_tag_room_medal, "field 'mIvMedal'", ImageView.class);
    // The Flow is bound like any other view. Medal image views added later through setActivityMeal
    // are not tracked here and are not released by unbind.
    target.mFlow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'mFlow'", Flow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field before clearing means unbind runs once; a second call
    // throws IllegalStateException.
    IncludeUserTag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOfficialView = null;
    target.mMasterView = null;
    target.mSexView = null;
    target.mNewView = null;
    target.mWealthLevel = null;
    target.mCharmLevel = null;
    target.mUserNo = null;
    target.mNoble = null;
    target.mIvMedal = null;
    target.mFlow = null;
  }
}
