/*
 * Binds AudioOperateDialog's four view fields and its cancel button to a root view through
 * ButterKnife, and releases them in unbind. The one-argument constructor uses the dialog window's
 * decor view as the root. The two-argument constructor looks up each id as a required view of the
 * stated type. It sends cancel clicks through a debouncing listener to onViewClicked. unbind
 * clears the fields and the listener, and throws IllegalStateException if called again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioOperateDialog_ViewBinding implements Unbinder {
  private AudioOperateDialog target;

  private View cancelView;

  @UiThread
  public AudioOperateDialog_ViewBinding(AudioOperateDialog target) {
    // Using the decor view as the root requires the dialog's window to exist when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioOperateDialog_ViewBinding(AudioOperateDialog target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", AppCompatImageView.class);
    // The title is looked up with an id from the io.rong.imkit R class, so the layout must use
    // that id for its title view.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    AudioOperateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRvList = null;

    // The listener is removed before the reference is dropped, so the button no longer calls back
    // into the released dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
