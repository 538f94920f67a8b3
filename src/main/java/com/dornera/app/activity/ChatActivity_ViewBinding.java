/*
 * Binds ChatActivity's skill banner, animation view and frame view from a source view by id. Each
 * lookup fails if its id is missing, and the first two also fail if the view has the wrong type.
 * unbind nulls the three fields and throws if called twice. No click listeners are attached.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.widget.animation.AnimationView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ChatActivity_ViewBinding implements Unbinder {
  public ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.chat_skill_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.chat_animation, "field 'mAnimationView'", AnimationView.class);
    // The frame is bound as a plain View, so no type check applies.
    target.mFrameView = Utils.findRequiredView(source, R.id.chat_frame, "field 'mFrameView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.mAnimationView = null;
    target.mFrameView = null;
  }
}
