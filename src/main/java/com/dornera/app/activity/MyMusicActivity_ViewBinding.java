/*
 * Fills MyMusicActivity's indicator and pager fields and routes clicks on both toolbar_back and
 * toolbar_edit to the same onViewClicked, which tells them apart by view id. Each clickable view
 * gets its own field, so unbind can detach both listeners after nulling the activity's fields.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyMusicActivity_ViewBinding implements Unbinder {
  public MyMusicActivity target;

  public View backView;
  public View editView;

  @UiThread
  public MyMusicActivity_ViewBinding(final MyMusicActivity target, View source) {
    this.target = target;

    // Reused for both lookups; backView and editView keep each reference after view is reassigned.
    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.music_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.music_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Shares the description of the back lookup, so a missing edit id is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.toolbar_edit, "method 'onViewClicked'");
    editView = view;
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
    MyMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind throws at the check above.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
    // Both listeners are removed, because each anonymous listener holds the activity passed to the
    // constructor.
    editView.setOnClickListener(null);
    editView = null;
  }
}
