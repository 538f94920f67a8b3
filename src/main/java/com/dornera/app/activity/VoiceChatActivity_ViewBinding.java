/*
 * Connects a VoiceChatActivity to its layout. The constructor finds each required view under
 * source by id, casts it to its field's type and stores it on the target. It also wires click
 * listeners on six of these views to the target's exit, onMacClick and onUserClick methods. Those
 * six views are kept in this object's own fields so unbind can later detach their listeners.
 * unbind reverses all of this and may run only once per binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.InputLayout;
import com.dornera.app.widget.animation.AnimationView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VoiceChatActivity_ViewBinding implements Unbinder {
  public VoiceChatActivity target;

  /**
   * Each of these six fields holds a view that received a click listener, kept only so unbind can
   * clear that listener without looking the view up again.
   */
  public View viewExit;

  public View viewVoice;

  public View viewNameL;

  public View viewAvatarL;

  public View viewNameR;

  public View viewAvatarR;

  @UiThread
  public VoiceChatActivity_ViewBinding(final VoiceChatActivity target, View source) {
    // The activity is stored first so that unbind has it to clear, even though every lookup below
    // writes straight into target.
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the string names the field
    // and method in that error. Looking the view up untyped and then calling castView gives one
    // View to both the field and the listener.
    view = Utils.findRequiredView(source, R.id.chat_exit, "field 'mExit' and method 'exit'");
    target.mExit = Utils.castView(view, R.id.chat_exit, "field 'mExit'", ImageView.class);
    viewExit = view;
    // The anonymous listener forwards clicks to the activity and holds the final target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_voice, "field 'mMacIcon' and method 'onMacClick'");
    target.mMacIcon = Utils.castView(view, R.id.chat_voice, "field 'mMacIcon'", ImageView.class);
    viewVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMacClick();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'mTitle'", TextView.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chat_time, "field 'mChronometer'", Chronometer.class);
    // The two name views and two avatar views all route to onUserClick and pass the clicked view,
    // so the activity can tell left from right only by the view it receives.
    view = Utils.findRequiredView(source, R.id.chat_name_l, "field 'mNameL' and method 'onUserClick'");
    target.mNameL = Utils.castView(view, R.id.chat_name_l, "field 'mNameL'", TextView.class);
    viewNameL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_avatar_l, "field 'mAvatarL' and method 'onUserClick'");
    target.mAvatarL = Utils.castView(view, R.id.chat_avatar_l, "field 'mAvatarL'", ImageView.class);
    viewAvatarL = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_name_r, "field 'mNameR' and method 'onUserClick'");
    target.mNameR = Utils.castView(view, R.id.chat_name_r, "field 'mNameR'", TextView.class);
    viewNameR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_avatar_r, "field 'mAvatarR' and method 'onUserClick'");
    target.mAvatarR = Utils.castView(view, R.id.chat_avatar_r, "field 'mAvatarR'", ImageView.class);
    viewAvatarR = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserClick(v);
      }
    });
    // These four views get no listener, so no field of this object keeps them.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mInputLayout'", InputLayout.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.chat_animation, "field 'mAnimationView'", AnimationView.class);
    target.mChatFrame = Utils.findRequiredView(source, R.id.chat_frame, "field 'mChatFrame'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the activity's fields are nulled, so a second unbind finds
    // null and throws instead of running twice.
    VoiceChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExit = null;
    target.mMacIcon = null;
    target.mTitle = null;
    target.mChronometer = null;
    target.mNameL = null;
    target.mAvatarL = null;
    target.mNameR = null;
    target.mAvatarR = null;
    target.mRecyclerView = null;
    target.mInputLayout = null;
    target.mAnimationView = null;
    target.mChatFrame = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener; the view field is then released.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewVoice.setOnClickListener(null);
    viewVoice = null;
    viewNameL.setOnClickListener(null);
    viewNameL = null;
    viewAvatarL.setOnClickListener(null);
    viewAvatarL = null;
    viewNameR.setOnClickListener(null);
    viewNameR = null;
    viewAvatarR.setOnClickListener(null);
    viewAvatarR = null;
  }
}
