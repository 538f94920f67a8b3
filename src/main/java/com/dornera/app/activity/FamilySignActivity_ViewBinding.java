/*
 * Binds FamilySignActivity's views into its fields and wires two taps: the OK view calls
 * onViewClicked and the close view calls onCloseClick. Lookups fail with an exception when a view
 * is missing or of the wrong class. unbind nulls the fields and removes both listeners, and throws
 * if called a second time.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

public class FamilySignActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat unbind is detected.
   */
  public FamilySignActivity target;

  /**
   * Kept here so unbind can remove the listener after the activity's field is nulled.
   */
  public View okView;

  public View closeView;

  @UiThread
  public FamilySignActivity_ViewBinding(final FamilySignActivity target, View source) {
    this.target = target;

    View view;
    target.mSignTitle = Utils.findRequiredViewAsType(source, R.id.family_sign_title, "field 'mSignTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.family_sign_edit, "field 'mEditText'", EditText.class);
    // One lookup serves both the listener and the typed mTvOk field.
    view = Utils.findRequiredView(source, R.id.family_sign_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.family_sign_ok, "field 'mTvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so this view is the only one routed to it.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.family_sign_close, "field 'mClose' and method 'onCloseClick'");
    target.mClose = Utils.castView(view, R.id.family_sign_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Close taps go to their own handler, which clears the search text.
        target.onCloseClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_sign_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRecommen = Utils.findRequiredViewAsType(source, R.id.tv_family_recommendation, "field 'mTvRecommen'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.me_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and nulling the target first makes a second unbind throw instead of repeating the
    // clearing.
    FamilySignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignTitle = null;
    target.mEditText = null;
    target.mTvOk = null;
    target.mClose = null;
    target.mRecyclerView = null;
    target.mTvRecommen = null;
    target.mSmartRefreshLayout = null;

    // Detaching the listeners drops their references to the activity.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
