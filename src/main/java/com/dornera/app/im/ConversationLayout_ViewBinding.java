/*
 * ButterKnife binding for ConversationLayout. The constructor assigns each annotated field from
 * the source view by id and fails with the quoted field name if a view is missing or has the wrong
 * type. unbind clears the same fields again.
 */
package com.dornera.app.im;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ConversationLayout_ViewBinding implements Unbinder {
  public ConversationLayout target;

  @UiThread
  public ConversationLayout_ViewBinding(ConversationLayout target, View source) {
    // Kept so that unbind can later clear this same target.
    this.target = target;

    target.mLayout = Utils.findRequiredView(source, R.id.item_conversation, "field 'mLayout'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_conversation_avatar, "field 'mAvatar'", ShapeableImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_conversation_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_conversation_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.item_conversation_time, "field 'mTime'", TextView.class);
    target.mUnreadCount = Utils.findRequiredViewAsType(source, R.id.item_conversation_unread, "field 'mUnreadCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationLayout target = this.target;
    // A second unbind throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mAvatar = null;
    target.mName = null;
    target.mContent = null;
    target.mTime = null;
    target.mUnreadCount = null;
  }
}
