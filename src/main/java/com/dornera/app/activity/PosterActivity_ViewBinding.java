/*
 * Wires a PosterActivity to its layout through ButterKnife's Unbinder. The constructor looks up a
 * pager, a dot container and five text views in the given root view and stores them on the
 * activity. Clicks on the five text views are sent to the activity's onViewClicked. The clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after it
 * has cleared the activity's references. Construction must come before unbind, and unbind may run
 * only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
   */
  public PosterActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove this view's listener after
   * those fields are nulled.
   */
  public View wxView;

  public View wxLineView;

  public View qqView;

  public View weiboView;

  public View saveView;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.poster_pager, "field 'mViewPager'", ViewPager.class);
    target.mLlPoints = Utils.findRequiredViewAsType(source, R.id.poster_ll_points, "field 'mLlPoints'", LinearLayout.class);
    View view;
    // The view is looked up once, kept in view for the listener below, and cast to TextView for
    // the activity field.
    target.mWx = Utils.castView(view = Utils.findRequiredView(source, R.id.poster_tv_wx, "field 'mWx' and method 'onViewClicked'"), R.id.poster_tv_wx, "field 'mWx'", TextView.class);
    wxView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together; all five buttons call
    // the same onViewClicked, which receives the clicked view so its id can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWxLine = Utils.castView(view = Utils.findRequiredView(source, R.id.poster_tv_wx_line, "field 'mWxLine' and method 'onViewClicked'"), R.id.poster_tv_wx_line, "field 'mWxLine'", TextView.class);
    wxLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mQQ = Utils.castView(view = Utils.findRequiredView(source, R.id.poster_tv_qq, "field 'mQQ' and method 'onViewClicked'"), R.id.poster_tv_qq, "field 'mQQ'", TextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWeibo = Utils.castView(view = Utils.findRequiredView(source, R.id.poster_tv_weibo, "field 'mWeibo' and method 'onViewClicked'"), R.id.poster_tv_weibo, "field 'mWeibo'", TextView.class);
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSave = Utils.castView(view = Utils.findRequiredView(source, R.id.poster_tv_save, "field 'mSave' and method 'onViewClicked'"), R.id.poster_tv_save, "field 'mSave'", TextView.class);
    saveView = view;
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
    PosterActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.mLlPoints = null;
    target.mWx = null;
    target.mWxLine = null;
    target.mQQ = null;
    target.mWeibo = null;
    target.mSave = null;
    // Removing the listeners drops the anonymous listeners, each of which captures target, so they
    // no longer reach the activity.
    wxView.setOnClickListener(null);
    wxView = null;
    wxLineView.setOnClickListener(null);
    wxLineView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
