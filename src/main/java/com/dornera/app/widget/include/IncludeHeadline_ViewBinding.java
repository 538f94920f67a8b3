/*
 * Connects IncludeHeadline to its seven views: the constructor resolves each id in the source view
 * and writes the result to the matching public field, and unbind sets them all back to null. The
 * background view and the two group views are taken as plain View, while the rest are cast to
 * ImageView or TextView, so layout changes to those ids must keep compatible types.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeHeadline_ViewBinding implements Unbinder {
  private IncludeHeadline target;

  @UiThread
  public IncludeHeadline_ViewBinding(IncludeHeadline target, View source) {
    this.target = target;

    // findRequiredView does no cast, so chat_hall_bg may be any View; setHeadlineMode only sets
    // its background.
    target.mHeadlineBackground = Utils.findRequiredView(source, R.id.chat_hall_bg, "field 'mHeadlineBackground'");
    target.mHeadlineAvatar = Utils.findRequiredViewAsType(source, R.id.chat_hall_headline_avatar, "field 'mHeadlineAvatar'", ImageView.class);
    target.mHeadlineText = Utils.findRequiredViewAsType(source, R.id.chat_hall_headline_msg, "field 'mHeadlineText'", TextView.class);
    target.mHeadlineView = Utils.findRequiredView(source, R.id.chat_hall_group_default, "field 'mHeadlineView'");
    target.mHeadlineTopText = Utils.findRequiredViewAsType(source, R.id.chat_hall_top_text, "field 'mHeadlineTopText'", TextView.class);
    target.mHeadlineTopTimer = Utils.findRequiredViewAsType(source, R.id.chat_hall_top_timer, "field 'mHeadlineTopTimer'", TextView.class);
    // setHeadlineMode shows chat_hall_group_top and hides chat_hall_group_default, or the reverse,
    // so both ids must exist in the layout.
    target.mHeadlineTopView = Utils.findRequiredView(source, R.id.chat_hall_group_top, "field 'mHeadlineTopView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeHeadline target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the include's references to the view tree.
    target.mHeadlineBackground = null;
    target.mHeadlineAvatar = null;
    target.mHeadlineText = null;
    target.mHeadlineView = null;
    target.mHeadlineTopText = null;
    target.mHeadlineTopTimer = null;
    target.mHeadlineTopView = null;
  }
}
