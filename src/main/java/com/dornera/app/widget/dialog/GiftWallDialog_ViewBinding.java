/*
 * ButterKnife binding for GiftWallDialog. It stores the light-up text and the grid on the dialog,
 * and it routes debounced clicks on the question icon and the back view to onClickListener. unbind
 * nulls both fields, removes both listeners and throws if called twice.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftWallDialog_ViewBinding implements Unbinder {
  private GiftWallDialog target;

  private View viewQuestion;

  private View viewBack;

  @UiThread
  public GiftWallDialog_ViewBinding(GiftWallDialog target) {
    // GiftWallDialog binds against mView, so the two-argument form is the one it uses.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftWallDialog_ViewBinding(final GiftWallDialog target, View source) {
    this.target = target;

    View view;
    target.mTvLightUpNum = Utils.findRequiredViewAsType(source, R.id.tv_light_up, "field 'mTvLightUpNum'", TextView.class);
    // The grid id comes from x.lib's resources, not the app's.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_question, "method 'onClickListener'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLightUpNum = null;
    target.mRecyclerView = null;

    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
