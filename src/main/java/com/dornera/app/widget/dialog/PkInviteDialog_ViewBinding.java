/*
 * Connects a PkInviteDialog to its layout by finding the avatar, name and content views and
 * sending clicks on the confirm and close views to onViewClicked through debouncing listeners. The
 * two click views are kept in fields only so that unbind can remove their listeners; unbind then
 * clears every reference and throws if called a second time.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class PkInviteDialog_ViewBinding implements Unbinder {
  private PkInviteDialog target;

  private View view7f090074;

  private View view7f090073;

  @UiThread
  public PkInviteDialog_ViewBinding(PkInviteDialog target) {
    // The one-argument form searches the dialog window's decor view, which is where the dialog's
    // own content view lives after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkInviteDialog_ViewBinding(final PkInviteDialog target, View source) {
    this.target = target;

    View view;
    target.mAvt = Utils.findRequiredViewAsType(source, R.id.answer_avt, "field 'mAvt'", RoundedImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.answer_name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'mContent'", TextView.class);
    // Confirm and close are looked up only as click targets and have no field on the dialog.
    view = Utils.findRequiredView(source, R.id.answer_confirm, "method 'onViewClicked'");
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_close, "method 'onViewClicked'");
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvt = null;
    target.mName = null;
    target.mContent = null;

    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
