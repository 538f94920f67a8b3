/*
 * Looks up the five views of an IncludeShare and stores them in its public fields. It throws if
 * any view is missing or not of the expected type. No listeners are attached here.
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

public class IncludeShare_ViewBinding implements Unbinder {
  private IncludeShare target;

  @UiThread
  public IncludeShare_ViewBinding(IncludeShare target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_share_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.item_share_content, "field 'mContent'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.item_share_icon, "field 'mIcon'", ImageView.class);
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.item_game_icon, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.item_game_name, "field 'mGameName'", TextView.class);
  }

  /**
   * Clears the target's five view fields so the card no longer holds the view tree. The target
   * reference is nulled first, so a repeat call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncludeShare target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mIcon = null;
    target.mGameIcon = null;
    target.mGameName = null;
  }
}
