/*
 * Looks up DispachOrderDialog's eight display views in a view tree and sends clicks on its submit
 * and close views to onViewClickListener. The submit and close views are kept only so that unbind
 * can remove their listeners. unbind nulls the fields and listeners and may run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DispachOrderDialog_ViewBinding implements Unbinder {
  private DispachOrderDialog target;

  private View submitOrderView;

  private View closeView;

  @UiThread
  public DispachOrderDialog_ViewBinding(DispachOrderDialog target) {
    // This form searches the window's decor view. The dialog itself binds through the two-argument
    // form, with its own mView as source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispachOrderDialog_ViewBinding(final DispachOrderDialog target, View source) {
    this.target = target;

    target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'mTvSkillName'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mTvFee'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The list's id comes from the library's resource class, not the app's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvHasLeave = Utils.findRequiredViewAsType(source, R.id.tv_has_leave, "field 'mTvHasLeave'", TextView.class);
    View view;
    // Submit and close get listeners but no fields in the dialog, and the handler tells them apart
    // by id.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "method 'onViewClickListener'");
    submitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickListener'");
    closeView = view;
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
    DispachOrderDialog target = this.target;
    // The first unbind clears the target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkillName = null;
    target.mTvGender = null;
    target.mTvFee = null;
    target.mTvRemark = null;
    target.mTvName = null;
    target.mRecyclerView = null;
    target.mIvIcon = null;
    target.mTvHasLeave = null;

    // Detaching the listeners stops clicks from reaching a dialog whose view fields are now null.
    submitOrderView.setOnClickListener(null);
    submitOrderView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
