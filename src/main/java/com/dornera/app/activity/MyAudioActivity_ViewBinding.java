package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

/**
 * Binding for MyAudioActivity. The create text view is also kept in createTvView so unbind can
 * detach its click listener after the target's fields are cleared.
 */
public class MyAudioActivity_ViewBinding implements Unbinder {
  public MyAudioActivity target;

  public View createTvView;

  @UiThread
  public MyAudioActivity_ViewBinding(final MyAudioActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = c_2.c(source, R.id.audio_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = c_2.c(source, R.id.audio_refresh, "field 'mRefresh'", RefreshLayout.class);
    view = c_2.b(source, R.id.audio_create_tv, "field 'mCreateTv' and method 'onViewClicked'");
    target.mCreateTv = c_2.a(view, R.id.audio_create_tv, "field 'mCreateTv'", TextView.class);
    createTvView = view;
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
    MyAudioActivity target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.mCreateTv = null;

    createTvView.setOnClickListener(null);
    createTvView = null;
  }
}
