/*
 * ButterKnife view binding for IncludeSkillVoice, built when the constructor calls
 * ButterKnife.bind. It fills the four public view fields, sends touches on the record icon to
 * onTouch and sends debounced clicks on the delete icon to onViewClicked. unbind detaches both
 * listeners, clears the fields and may run only once.
 */
package com.dornera.app.widget.include;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncludeSkillVoice_ViewBinding implements Unbinder {
  private IncludeSkillVoice target;

  private View recordIconView;

  private View recordDelView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public IncludeSkillVoice_ViewBinding(IncludeSkillVoice target, View source) {
    this.target = target;

    target.mUploadVoice = Utils.findRequiredViewAsType(source, R.id.voice_upload, "field 'mUploadVoice'", TextView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.voice_tv_record, "field 'mRecord'", TextView.class);
    // A single lookup serves both the field and the touch listener; castView then checks that the
    // view is an ImageView.
    View view = Utils.findRequiredView(source, R.id.voice_iv_record, "field 'mRecordIcon' and method 'onTouch'");
    target.mRecordIcon = Utils.castView(view, R.id.voice_iv_record, "field 'mRecordIcon'", ImageView.class);
    recordIconView = view;
    // A plain touch listener with no debouncing; it returns the target's value, so consuming DOWN
    // keeps the gesture flowing.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_iv_record_del, "field 'mRecordDel' and method 'onViewClicked'");
    target.mRecordDel = Utils.castView(view, R.id.voice_iv_record_del, "field 'mRecordDel'", ImageView.class);
    recordDelView = view;
    // Debounced, so a quick double tap on delete reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeSkillVoice target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUploadVoice = null;
    target.mRecord = null;
    target.mRecordIcon = null;
    target.mRecordDel = null;

    recordIconView.setOnTouchListener(null);
    recordIconView = null;
    recordDelView.setOnClickListener(null);
    recordDelView = null;
  }
}
