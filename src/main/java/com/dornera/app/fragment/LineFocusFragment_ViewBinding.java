/*
 * Binds LineFocusFragment's seven view fields from the inflated layout and routes clicks on the
 * group and pairing views to onViewClick, then undoes both in unbind. Utils throws if an id is
 * missing or has the wrong type, so the layout must contain every id listed here. Both click
 * targets share one method, which tells them apart by view id.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LineFocusFragment_ViewBinding implements Unbinder {
  public LineFocusFragment target;

  /**
   * pairingView and groupView are kept only so unbind can remove the listeners attached to them.
   */
  public View pairingView;

  public View groupView;

  @UiThread
  public LineFocusFragment_ViewBinding(final LineFocusFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.line_interest_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mInterestAvatar1 = Utils.findRequiredViewAsType(source, R.id.line_interest_avatar_1, "field 'mInterestAvatar1'", ImageView.class);
    target.mInterestAvatar2 = Utils.findRequiredViewAsType(source, R.id.line_interest_avatar_2, "field 'mInterestAvatar2'", ImageView.class);
    target.mOnline = Utils.findRequiredViewAsType(source, R.id.line_interest_online_number, "field 'mOnline'", TextView.class);
    target.mInterestView = Utils.findRequiredView(source, R.id.line_interest_view, "field 'mInterestView'");
    target.mInterestRecycler = Utils.findRequiredViewAsType(source, R.id.line_interest_recycler, "field 'mInterestRecycler'", RecyclerView.class);
    target.mLineRecycler = Utils.findRequiredViewAsType(source, R.id.line_recycler, "field 'mLineRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.line_interest_pairing, "method 'onViewClick'");
    pairingView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on, so onViewClick's switch on its id picks the activity.
        target.onViewClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_interest_group, "method 'onViewClick'");
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineFocusFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again on
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mInterestAvatar1 = null;
    target.mInterestAvatar2 = null;
    target.mOnline = null;
    target.mInterestView = null;
    target.mInterestRecycler = null;
    target.mLineRecycler = null;

    // Detaching the listeners releases their references to the target fragment.
    pairingView.setOnClickListener(null);
    pairingView = null;
    groupView.setOnClickListener(null);
    groupView = null;
  }
}
