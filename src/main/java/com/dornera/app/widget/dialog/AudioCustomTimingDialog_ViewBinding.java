/*
 * Connects an AudioCustomTimingDialog to its views. The constructor stores the title text view and
 * the seek bar in the dialog's fields, then sends clicks on the cancel and confirm views to
 * onViewClicked. unbind reverses this by clearing the fields and both listeners. unbind works once
 * per binding; a second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.widget.Style1SeekBar;

import io.rong.imkit.R;

public class AudioCustomTimingDialog_ViewBinding implements Unbinder {
  private AudioCustomTimingDialog target;

  /**
   * This field is the only reference to the cancel view, since the dialog has no field for it;
   * unbind needs it to remove the listener.
   */
  private View view7f090cb1;

  private View view7f090cc7;

  @UiThread
  public AudioCustomTimingDialog_ViewBinding(final AudioCustomTimingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without this view fails here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, x.lib.R.id.seekbar, "field 'mSeekBar'", Style1SeekBar.class);
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_cancel, "method 'onViewClicked'");
    view7f090cb1 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Cancel and confirm share this handler, so the dialog must tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_confirm, "method 'onViewClicked'");
    view7f090cc7 = view;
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
    // Copying target to a local first lets the fields below still be cleared after the binding's
    // own reference is nulled.
    AudioCustomTimingDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling before clearing makes any later unbind hit the exception above.
    this.target = null;

    target.mTvTitle = null;
    target.mSeekBar = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the dialog.
    view7f090cb1.setOnClickListener(null);
    view7f090cb1 = null;
    view7f090cc7.setOnClickListener(null);
    view7f090cc7 = null;
  }
}
