/*
 * Binds HotMusicActivity's recycler, search box and refresh layout by resource ID, and throws if
 * any of them is missing or of the wrong type. unbind clears those three fields once; a second
 * call throws IllegalStateException.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class HotMusicActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what guards against unbinding twice.
   */
  public HotMusicActivity target;

  @UiThread
  public HotMusicActivity_ViewBinding(HotMusicActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  /**
   * No listeners were attached here, so unbinding only drops the activity's view references.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchEdit = null;
    target.mRefreshLayout = null;
  }
}
