package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

/**
 * The type Chat open vip dialog view binding.
 */
public class ChatOpenVipDialog_ViewBinding implements Unbinder {
  private ChatOpenVipDialog target;

  /**
   * References kept so unbind can remove each view's click listener.
   */
  private View openVipView;
  private View rechargeView;
  private View openVipSingleView;
  private View closeView;

  @UiThread
  public ChatOpenVipDialog_ViewBinding(ChatOpenVipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatOpenVipDialog_ViewBinding(final ChatOpenVipDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = c_2.c(source, R.id.dialog_open_vip_recycler, "field " +
        "'mRecyclerView'", RecyclerView.class);
    // Each of the three buttons is looked up once, assigned to its dialog field, and wired for
    // clicks on that same view object.
    view = c_2.b(source, R.id.dialog_open_vip_tv_open, "field 'mOpenVip' and method " +
        "'onViewClicked'");
    target.mOpenVip = c_2.a(view, R.id.dialog_open_vip_tv_open, "field 'mOpenVip'", TextView.class);
    openVipView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.dialog_open_vip_tv_recharge, "field 'mRecharge' and method " +
        "'onViewClicked'");
    target.mRecharge = c_2.a(view, R.id.dialog_open_vip_tv_recharge, "field 'mRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = c_2.b(source, R.id.dialog_open_vip_tv_open_single, "field 'mOpenVipSingle' and " +
        "method 'onViewClicked'");
    target.mOpenVipSingle = c_2.a(view, R.id.dialog_open_vip_tv_open_single, "field " +
        "'mOpenVipSingle'", TextView.class);
    openVipSingleView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Close is a click target only; no dialog field holds it.
    view = c_2.b(source, R.id.dialog_open_vip_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new b_2() {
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
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled, so using mOpenVip, mRecharge, mOpenVipSingle or mRecyclerView after
    // unbind fails with a NullPointerException.
    target.mRecyclerView = null;
    target.mOpenVip = null;
    target.mRecharge = null;
    target.mOpenVipSingle = null;

    // Listeners are removed so these views stop calling onViewClicked after unbind.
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
