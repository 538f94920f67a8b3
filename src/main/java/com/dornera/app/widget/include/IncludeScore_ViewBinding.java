/*
 * Looks up the four views an IncludeScore needs and assigns them to its public fields; a missing
 * or mistyped view makes the lookup throw. No listeners are attached, so unbind only clears the
 * fields. Calling unbind twice throws IllegalStateException.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class IncludeScore_ViewBinding implements Unbinder {
  private IncludeScore target;

  @UiThread
  public IncludeScore_ViewBinding(IncludeScore target, View source) {
    this.target = target;

    // The background holder is kept as a plain View, since only its background resource is
    // changed.
    target.mAvatarView = Utils.findRequiredView(source, R.id.score_bg, "field 'mAvatarView'");
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.score_avatar, "field 'mAvatar'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'mName'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.score_words, "field 'mScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeScore target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mAvatarView = null;
    target.mAvatar = null;
    target.mName = null;
    target.mScore = null;
  }
}
