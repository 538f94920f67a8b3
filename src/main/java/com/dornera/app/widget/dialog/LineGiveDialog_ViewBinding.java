/*
 * Connects a LineGiveDialog to its recycler and its cancel and send buttons. Both buttons get
 * debouncing listeners that call onViewClicks with the clicked view, so the dialog tells them
 * apart by id. The buttons are kept in fields only so that unbind can detach them. unbind may run
 * only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LineGiveDialog_ViewBinding implements Unbinder {
  private LineGiveDialog target;

  private View view7f09020c;

  private View view7f09020e;

  @UiThread
  public LineGiveDialog_ViewBinding(LineGiveDialog target) {
    // Searches from the window's decor view, so any view in the dialog content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineGiveDialog_ViewBinding(final LineGiveDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView; the quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_line_give_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_line_give_cancel, "method 'onViewClicks'");
    view7f09020c = view;
    // Debouncing drops rapid repeat taps, which keeps a double tap from sending the same gift
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_line_give_send, "method 'onViewClicks'");
    view7f09020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineGiveDialog target = this.target;
    // Prevents a second unbind; the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    view7f09020c.setOnClickListener(null);
    view7f09020c = null;
    view7f09020e.setOnClickListener(null);
    view7f09020e = null;
  }
}
