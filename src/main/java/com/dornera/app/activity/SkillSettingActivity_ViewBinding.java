/*
 * Binds SkillSettingActivity's labels, switch and three tappable rows to its fields and wires
 * their events to its handlers. unbind clears the fields, removes every listener it set and throws
 * if called twice.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkillSettingActivity_ViewBinding implements Unbinder {
  private SkillSettingActivity target;

  /**
   * The four views with listeners are kept here so unbind can detach them; priceView has no field
   * in the activity at all.
   */
  private View switchView;

  private View startTimeView;

  private View endTimeView;

  private View priceView;

  @UiThread
  public SkillSettingActivity_ViewBinding(final SkillSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSkillName = Utils.findRequiredViewAsType(source, R.id.setting_skill_name, "field 'mSkillName'", TextView.class);
    target.mSkillPrice = Utils.findRequiredViewAsType(source, R.id.setting_skill_price, "field 'mSkillPrice'", TextView.class);
    target.mSkillStartTime = Utils.findRequiredViewAsType(source, R.id.setting_skill_start_time, "field 'mSkillStartTime'", TextView.class);
    target.mSkillEndTime = Utils.findRequiredViewAsType(source, R.id.setting_skill_end_time, "field 'mSkillEndTime'", TextView.class);
    // The switch gets two listeners. Checked changes reach onCheckedChanged, including those made
    // by setChecked, while taps reach onSwitchClick, the only path that marks the setting as
    // edited.
    view = Utils.findRequiredView(source, R.id.setting_skill_switch, "field 'mSkillSwitch', method 'onCheckedChanged', and method 'onSwitchClick'");
    target.mSkillSwitch = Utils.castView(view, R.id.setting_skill_switch, "field 'mSkillSwitch'", Switch.class);
    switchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // A debouncing click listener: a second tap that comes before the main thread has handled the
    // first is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_skill_start_time_view, "field 'mStartTimeView' and method 'onViewClicked'");
    target.mStartTimeView = view;
    startTimeView = view;
    // Both time rows and the price row share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_skill_end_time_view, "field 'mEndTimeView' and method 'onViewClicked'");
    target.mEndTimeView = view;
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price row is looked up only for its click handler; the activity never stores it.
    view = Utils.findRequiredView(source, R.id.setting_skill_price_view, "method 'onViewClicked'");
    priceView = view;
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
    SkillSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkillName = null;
    target.mSkillPrice = null;
    target.mSkillStartTime = null;
    target.mSkillEndTime = null;
    target.mSkillSwitch = null;
    target.mStartTimeView = null;
    target.mEndTimeView = null;

    ((CompoundButton) switchView).setOnCheckedChangeListener(null);
    switchView.setOnClickListener(null);
    switchView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    priceView.setOnClickListener(null);
    priceView = null;
  }
}
