/*
 * Connects a LineGiftDialog to its views. The constructor looks up the refresh layout, recycler,
 * line and give views by id and stores them on the dialog. It puts debouncing click listeners on
 * the give and close views, and both call the dialog's onViewClick. The two clicked views are also
 * kept in fields so unbind can detach their listeners. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LineGiftDialog_ViewBinding implements Unbinder {
  private LineGiftDialog target;

  private View view7f090208;

  private View view7f090207;

  @UiThread
  public LineGiftDialog_ViewBinding(LineGiftDialog target) {
    // Uses the window's decor view as the search root, so lookups cover the whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LineGiftDialog_ViewBinding(final LineGiftDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dialog_line_gift_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_line_gift_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mLine = Utils.findRequiredView(source, R.id.dialog_line_gift_line, "field 'mLine'");
    view = Utils.findRequiredView(source, R.id.dialog_line_gift_give, "field 'mGive' and method 'onViewClick'");
    target.mGive = view;
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_line_gift_close, "method 'onViewClick'");
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineGiftDialog target = this.target;
    // A cleared target marks an earlier unbind, so a second call fails here instead of
    // dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLine = null;
    target.mGive = null;

    // Detaching the listeners drops their references to the dialog, which the anonymous classes
    // capture.
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}
