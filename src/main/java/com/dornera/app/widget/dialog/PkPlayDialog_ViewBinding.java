/*
 * Connects a PkPlayDialog to its layout: it assigns the topic edit text, the start button and the
 * recycler view, and sends clicks on the start button and the dismiss icon to onViewClickListener
 * through debouncing listeners. The two click views are kept so that unbind can detach their
 * listeners; unbind also clears the three fields and throws if called again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkPlayDialog_ViewBinding implements Unbinder {
  private PkPlayDialog target;

  private View view7f090db8;

  private View view7f09062d;

  @UiThread
  public PkPlayDialog_ViewBinding(PkPlayDialog target) {
    // The default root is the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkPlayDialog_ViewBinding(final PkPlayDialog target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_pk_topic, "field 'mEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_pk, "field 'mTvStartPk' and method 'onViewClickListener'");
    target.mTvStartPk = Utils.castView(view, R.id.tv_start_pk, "field 'mTvStartPk'", TextView.class);
    view7f090db8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    // The recycler view's id comes from x.lib's resources rather than the app's R, matching the
    // dialog's annotation.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkPlayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvStartPk = null;
    target.mRecyclerView = null;

    view7f090db8.setOnClickListener(null);
    view7f090db8 = null;
    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
  }
}
