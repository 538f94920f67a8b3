/*
 * Binds the audio screen's views into a MyAudioActivity. The constructor fills the recycler,
 * refresh and create-text fields from the source view, and sends clicks on the create view to
 * onViewClicked. unbind nulls those fields and detaches the listener. The constructor must run
 * before the activity touches those fields, and unbind can succeed only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyAudioActivity_ViewBinding implements Unbinder {
  public MyAudioActivity target;

  public View createTvView;

  @UiThread
  public MyAudioActivity_ViewBinding(final MyAudioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or holds another view type, so a layout
    // without audio_recycler fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.audio_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.audio_refresh, "field 'mRefresh'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.audio_create_tv, "field 'mCreateTv' and method 'onViewClicked'");
    target.mCreateTv = Utils.castView(view, R.id.audio_create_tv, "field 'mCreateTv'", TextView.class);
    // Kept so unbind can detach the listener from this same view.
    createTvView = view;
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
    MyAudioActivity target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mCreateTv = null;

    createTvView.setOnClickListener(null);
    createTvView = null;
  }
}
