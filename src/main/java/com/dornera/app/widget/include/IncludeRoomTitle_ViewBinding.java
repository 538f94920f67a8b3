/*
 * Connects an IncludeRoomTitle to its inflated view tree. It looks up the title and rank views,
 * throwing if either is missing or has the wrong type, and routes clicks on the rank icon and the
 * search view to the target's onViewClicked. unbind undoes all of this and may run only once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class IncludeRoomTitle_ViewBinding implements Unbinder {
  private IncludeRoomTitle target;

  /**
   * Kept only so unbind can detach the click listener from the rank icon.
   */
  private View mRankView;

  private View mSearchView;

  @UiThread
  public IncludeRoomTitle_ViewBinding(final IncludeRoomTitle target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.room_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.room_rank, "field 'mRankIcon' and method 'onViewClicked'");
    target.mRankIcon = Utils.castView(view, R.id.room_rank, "field 'mRankIcon'", ImageView.class);
    mRankView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.room_search, "method 'onViewClicked'");
    mSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeRoomTitle target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitle = null;
    target.mRankIcon = null;

    mRankView.setOnClickListener(null);
    mRankView = null;
    mSearchView.setOnClickListener(null);
    mSearchView = null;
  }
}
