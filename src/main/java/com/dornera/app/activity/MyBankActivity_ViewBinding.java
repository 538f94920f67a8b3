/*
 * Binds MyBankActivity's card list view and routes clicks on the add-card row to onViewClicked.
 * unbind clears the list field and detaches that one listener. The add-card row is the only view
 * this binding keeps a reference to.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyBankActivity_ViewBinding implements Unbinder {
  public MyBankActivity target;

  public View addCardView;

  @UiThread
  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_bank_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // No activity field is set for this view. It is looked up only to attach the click handler,
    // and the description names the method in the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.rl_add_card, "method 'onViewClicked'");
    addCardView = view;
    // The debouncing listener filters out rapid repeat taps, so the add screen opens once per
    // burst.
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
    MyBankActivity target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addCardView.setOnClickListener(null);
    addCardView = null;
  }
}
