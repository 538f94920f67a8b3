/*
 * Binds a ChatOpenVipDialog. It assigns the recycler field and the three text-button fields, then
 * gives the three buttons and the close view debounced listeners that forward to onViewClicked.
 * Each of the three buttons is found untyped, cast to TextView and kept, so the same instance
 * serves as field and click target. unbind clears the fields and listeners and throws if run
 * again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type Chat open vip dialog view binding.
 */
public class ChatOpenVipDialog_ViewBinding implements Unbinder {
  private ChatOpenVipDialog target;

  private View openVipView;
  private View rechargeView;
  private View openVipSingleView;
  private View closeView;

  @UiThread
  public ChatOpenVipDialog_ViewBinding(ChatOpenVipDialog target) {
    // The default source is the window's decor view, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatOpenVipDialog_ViewBinding(final ChatOpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_open_vip_recycler, "field " +
        "'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.dialog_open_vip_tv_open, "field 'mOpenVip' and method " +
        "'onViewClicked'");
    target.mOpenVip = Utils.castView(view, R.id.dialog_open_vip_tv_open, "field 'mOpenVip'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_open_vip_tv_recharge, "field 'mRecharge' and method " +
        "'onViewClicked'");
    target.mRecharge = Utils.castView(view, R.id.dialog_open_vip_tv_recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_open_vip_tv_open_single, "field 'mOpenVipSingle' and " +
        "method 'onViewClicked'");
    target.mOpenVipSingle = Utils.castView(view, R.id.dialog_open_vip_tv_open_single, "field " +
        "'mOpenVipSingle'", TextView.class);
    openVipSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close view has no field, so only this binder holds it.
    view = Utils.findRequiredView(source, R.id.dialog_open_vip_close, "method 'onViewClicked'");
    closeView = view;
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
    ChatOpenVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mOpenVip = null;
    target.mRecharge = null;
    target.mOpenVipSingle = null;

    // Detaching listeners releases the anonymous handlers and, with them, the dialog they capture.
    openVipView.setOnClickListener(null);
    openVipView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    openVipSingleView.setOnClickListener(null);
    openVipSingleView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
