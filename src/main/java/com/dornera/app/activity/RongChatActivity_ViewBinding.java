/*
 * Assigns RongChatActivity's three bound view fields from the source view, failing with a message
 * naming the field if a view is missing or of the wrong type. unbind nulls them and can succeed
 * only once.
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

public class RongChatActivity_ViewBinding implements Unbinder {
   public RongChatActivity target;

   @UiThread
   public RongChatActivity_ViewBinding(RongChatActivity target, View source) {
      this.target = target;
      target.mFrameView = Utils.findRequiredView(source, R.id.chat_frame, "field 'mFrameView'");
      target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.chat_skill_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
      target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.chat_animation, "field 'mAnimationView'", AnimationView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      RongChatActivity target = this.target;
      if (target == null) {
         // A second unbind throws, because the first one set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         target.mFrameView = null;
         target.mConvenientBanner = null;
         target.mAnimationView = null;
      }
   }
}
