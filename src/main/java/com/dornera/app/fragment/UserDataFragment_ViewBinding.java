/*
 * Binds the views of UserDataFragment from its inflated layout and routes clicks on the album
 * header and the complete-data button to onViewClickListener. Each required lookup fails when the
 * id is missing or the view has the wrong type, and its message names the field or method it was
 * for. photoClickView and completeDataView keep the click targets so that unbind can detach their
 * listeners; unbind throws when called a second time.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserDataFragment_ViewBinding implements Unbinder {
  public UserDataFragment target;

  public View photoClickView;

  public View completeDataView;

  @UiThread
  public UserDataFragment_ViewBinding(final UserDataFragment target, View source) {
    this.target = target;

    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mRlScore = Utils.findRequiredViewAsType(source, R.id.rl_score, "field 'mRlScore'", RelativeLayout.class);
    target.mViewScore = Utils.findRequiredView(source, R.id.view_score, "field 'mViewScore'");
    target.mRvInfo = Utils.findRequiredViewAsType(source, R.id.recycler_view_info, "field 'mRvInfo'", RecyclerView.class);
    View view;
    // rl_photo is both a field and a click target, so the view is cast for the field and kept for
    // the listener.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto' and method 'onViewClickListener'");
    target.mRlPhoto = Utils.castView(view, R.id.rl_photo, "field 'mRlPhoto'", RelativeLayout.class);
    photoClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap calls onViewClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
    target.mViewLinePhoto = Utils.findRequiredView(source, R.id.view_photo, "field 'mViewLinePhoto'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.ll_empty_view, "field 'mEmptyView'");
    // tv_complete_data has no field, so only its click target is kept.
    view = Utils.findRequiredView(source, R.id.tv_complete_data, "method 'onViewClickListener'");
    completeDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.mTvScore = null;
    target.mRlScore = null;
    target.mViewScore = null;
    target.mRvInfo = null;
    target.mRlPhoto = null;
    target.mViewLinePhoto = null;
    target.mEmptyView = null;

    // Removing the listeners stops the views from calling the fragment after unbind.
    photoClickView.setOnClickListener(null);
    photoClickView = null;
    completeDataView.setOnClickListener(null);
    completeDataView = null;
  }
}
