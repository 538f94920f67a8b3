/*
 * Connects ProposalDialog to its views. The constructor finds the name, avatar, intimacy text,
 * ring list and propose button by id and stores them in the dialog's fields. It routes clicks on
 * both the propose and shop buttons to the dialog's single click handler, which tells them apart
 * by view id. unbind clears the fields, removes both listeners, and can run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProposalDialog_ViewBinding implements Unbinder {
  private ProposalDialog target;

  /**
   * Both clickable views are kept so that unbind can detach their listeners.
   */
  private View view7f090d0c;

  private View view7f090d67;

  @UiThread
  public ProposalDialog_ViewBinding(ProposalDialog target) {
    // Without an explicit source, the dialog window's decor view is searched, and it holds the
    // whole dialog content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProposalDialog_ViewBinding(ProposalDialog target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ShapeableImageView.class);
    target.mTvGuard = Utils.findRequiredViewAsType(source, R.id.tv_guard, "field 'mTvGuard'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The propose button is looked up once and serves both as the mTvProposal field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_proposal, "field 'mTvProposal' and method 'onViewClickListener'");
    target.mTvProposal = Utils.castView(view, R.id.tv_proposal, "field 'mTvProposal'", TextView.class);
    view7f090d67 = view;
    // The debouncing listener filters rapid repeat taps before passing the view to the dialog's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onViewClickListener'");
    view7f090d0c = view;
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
    ProposalDialog target = this.target;
    // Clearing target first makes a second call throw rather than null out fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvAvatar = null;
    target.mTvGuard = null;
    target.mRecyclerView = null;
    target.mTvProposal = null;

    view7f090d67.setOnClickListener(null);
    view7f090d67 = null;
    view7f090d0c.setOnClickListener(null);
    view7f090d0c = null;
  }
}
