/*
 * Connects CreateAudioActivity's fields to views in its inflated layout and routes clicks on the
 * confirm button and the two picker rows to onViewClicked. The constructor looks up each required
 * view in the source view, stores it in the target's field and keeps the three clickable views so
 * unbind can detach their listeners. unbind clears both fields and listeners and may run only
 * once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateAudioActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CreateAudioActivity target;

  private View btnOkView;

  private View tagView;

  private View typeView;

  @UiThread
  public CreateAudioActivity_ViewBinding(final CreateAudioActivity target, View source) {
    this.target = target;

    View view;
    target.audioNameEdit = Utils.findRequiredViewAsType(source, R.id.audio_name_edit, "field 'audioNameEdit'", EditText.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.audio_tag_edit, "field 'mTag'", TextView.class);
    // The confirm button is looked up once and serves both as the mBtnOk field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.audio_btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.audio_btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap cannot send two create
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.audio_type_edit, "field 'mRoomTv'", TextView.class);
    // The picker rows have no field on the activity, so only this binding keeps them, for unbind.
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'onViewClicked'");
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAudioActivity target = this.target;
    // A second unbind finds target null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioNameEdit = null;
    target.mTag = null;
    target.mBtnOk = null;
    target.mRoomTv = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
