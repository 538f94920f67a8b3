/*
 * Binds PkPlayFragment's three views from its layout and routes taps on the start button to
 * onViewClickListener; unbind undoes both and may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class PkPlayFragment_ViewBinding implements Unbinder {
  public PkPlayFragment target;

  public View viewStartPk;

  @UiThread
  public PkPlayFragment_ViewBinding(final PkPlayFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field when the view is missing or of the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_pk_topic, "field 'mEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_pk, "field 'mTvStartPk' and method 'onViewClickListener'");
    target.mTvStartPk = Utils.castView(view, R.id.tv_start_pk, "field 'mTvStartPk'", TextView.class);
    viewStartPk = view;
    // Repeated quick taps are debounced before they reach onViewClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkPlayFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEditText = null;
    target.mTvStartPk = null;

    // Detaching the listener stops the view from holding the fragment through the anonymous class.
    viewStartPk.setOnClickListener(null);
    viewStartPk = null;
  }
}
