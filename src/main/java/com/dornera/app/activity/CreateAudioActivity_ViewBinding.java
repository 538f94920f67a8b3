package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

/**
 * Binds CreateAudioActivity's fields and routes the three clickable views to onViewClicked. The
 * clickable views are kept so unbind can detach their listeners.
 */
public class CreateAudioActivity_ViewBinding implements Unbinder {
  private CreateAudioActivity target;

  private View btnOkView;

  private View tagView;

  private View typeView;

  @UiThread
  public CreateAudioActivity_ViewBinding(final CreateAudioActivity target, View source) {
    this.target = target;

    View view;
    target.audioNameEdit = c_2.c(source, R.id.audio_name_edit, "field 'audioNameEdit'", EditText.class);
    target.mTag = c_2.c(source, R.id.audio_tag_edit, "field 'mTag'", TextView.class);
    // audio_btn_ok is both a bound field and a click target, so it is also held in btnOkView.
    view = c_2.b(source, R.id.audio_btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = c_2.a(view, R.id.audio_btn_ok, "field 'mBtnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRoomTv = c_2.c(source, R.id.audio_type_edit, "field 'mRoomTv'", TextView.class);
    view = c_2.b(source, R.id.rl_tag, "method 'onViewClicked'");
    tagView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.rl_type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new b_2() {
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
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioNameEdit = null;
    target.mTag = null;
    target.mBtnOk = null;
    target.mRoomTv = null;

    // Clearing the listeners removes the anonymous listeners' references back to the activity.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    typeView.setOnClickListener(null);
    typeView = null;
  }
}
