/*
 * Fills the five view fields of IncludeTitleRecycler from a source view and clears them again on
 * unbind. Each lookup uses ButterKnife's required-view helpers, which throw when an id is absent
 * or the view has another type. A layout missing any of these ids therefore fails at construction
 * rather than on first use.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeTitleRecycler_ViewBinding implements Unbinder {
  private IncludeTitleRecycler target;

  @UiThread
  public IncludeTitleRecycler_ViewBinding(IncludeTitleRecycler target, View source) {
    this.target = target;

    target.mRecyclerTitle = Utils.findRequiredViewAsType(source, R.id.recycler_title, "field 'mRecyclerTitle'", ImageView.class);
    target.mIvIntroIcon = Utils.findRequiredViewAsType(source, R.id.iv_intro_icon, "field 'mIvIntroIcon'", ImageView.class);
    target.mRecyclerMore = Utils.findRequiredViewAsType(source, R.id.recycler_more, "field 'mRecyclerMore'", ImageView.class);
    target.mGroup = Utils.findRequiredView(source, R.id.recycler_group, "field 'mGroup'");
    // The list id comes from the x.lib resource class, so the included layout must use that
    // library's recycler_view id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and then nulling the field lets unbind run only once; a second call finds
    // null and throws.
    IncludeTitleRecycler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerTitle = null;
    target.mIvIntroIcon = null;
    target.mRecyclerMore = null;
    target.mGroup = null;
    target.mRecyclerView = null;
  }
}
