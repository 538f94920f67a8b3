/*
 * Wires PkStartDialog's three tappable views to its onViewClick and fills mIvPkInRoom, then undoes
 * both in unbind. Each view is kept in its own field so that unbind can detach the listener it
 * set.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkStartDialog_ViewBinding implements Unbinder {
  private PkStartDialog target;

  private View view7f0908f1;

  private View view7f0908f4;

  private View view7f0908f2;

  @UiThread
  public PkStartDialog_ViewBinding(PkStartDialog target) {
    // Uses the dialog window's decor view as the lookup root; PkStartDialog itself binds through
    // the two-argument form with mView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkStartDialog_ViewBinding(final PkStartDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not an ImageView, so a layout mismatch fails at bind time rather than on a later tap.
    view = Utils.findRequiredView(source, R.id.pk_in_room, "field 'mIvPkInRoom' and method 'onViewClick'");
    target.mIvPkInRoom = Utils.castView(view, R.id.pk_in_room, "field 'mIvPkInRoom'", ImageView.class);
    view7f0908f1 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_record, "method 'onViewClick'");
    view7f0908f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_in_span, "method 'onViewClick'");
    view7f0908f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkStartDialog target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPkInRoom = null;

    // Each anonymous listener captures target, so detaching it releases the view's hold on the
    // dialog.
    view7f0908f1.setOnClickListener(null);
    view7f0908f1 = null;
    view7f0908f4.setOnClickListener(null);
    view7f0908f4 = null;
    view7f0908f2.setOnClickListener(null);
    view7f0908f2 = null;
  }
}
