/*
 * Binds IncludeVideoEmpty's text and button and sends button clicks to onViewClicked. A reference
 * to the button is kept so unbind can remove its click listener.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncludeVideoEmpty_ViewBinding implements Unbinder {
  private IncludeVideoEmpty target;

  /**
   * Kept only so unbind can take the listener off the button.
   */
  private View emptyButtonView;

  @UiThread
  public IncludeVideoEmpty_ViewBinding(final IncludeVideoEmpty target, View source) {
    this.target = target;

    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_content, "field 'mTvEmpty'", TextView.class);
    // The button is looked up once and used both for the mButton field and for the click handler;
    // the message names both, for the error if the id is missing.
    View emptyButton = Utils.findRequiredView(source, R.id.empty_button, "field 'mButton' and method 'onViewClicked'");
    target.mButton = Utils.castView(emptyButton, R.id.empty_button, "field 'mButton'", Button.class);
    emptyButtonView = emptyButton;
    // DebouncingOnClickListener suppresses rapid repeated clicks before onViewClicked runs.
    emptyButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeVideoEmpty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.mButton = null;

    // Removing the listener stops clicks after unbind from calling the target, whose fields are
    // now null.
    emptyButtonView.setOnClickListener(null);
    emptyButtonView = null;
  }
}
