/*
 * Binds the report screen's two lists, its text field and its two counters into ReportActivity's
 * fields, and sends taps on the commit button to onViewClicked. unbind nulls those fields and
 * removes the listener. It can run only once, because the activity reference is cleared and a
 * second call throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity activity;

  /**
   * This view is held only so unbind can remove its click listener.
   */
  public View commitView;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity activity, View source) {
    this.activity = activity;
    // Views
    activity.mReasonRecycler = Utils.findRequiredViewAsType(source, R.id.report_recycler, "field "
        + "'mReasonRecycler'", RecyclerView.class);
    activity.mEditText = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'mEditText'", EditText
        .class);
    activity.mTvWords = Utils.findRequiredViewAsType(source, R.id.report_words, "field 'mTvWords'", TextView
        .class);
    activity.mTvImgCount = Utils.findRequiredViewAsType(source, R.id.report_img_count, "field 'mTvImgCount'",
        TextView.class);
    activity.mImgRecycler = Utils.findRequiredViewAsType(source, R.id.report_recycler_img, "field" +
        " 'mImgRecycler'", RecyclerView.class);

    // OnClick
    commitView = Utils.findRequiredView(source, R.id.report_commit, "method 'onViewClicked'");
    // This listener debounces taps, and onViewClicked adds its own fast-double-click check on top
    // of that.
    commitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is nulled before the fields so that a repeated call fails at the check above.
    this.activity = null;

    // Views
    activity.mReasonRecycler = null;
    activity.mEditText = null;
    activity.mTvWords = null;
    activity.mTvImgCount = null;
    activity.mImgRecycler = null;

    // OnClick
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
