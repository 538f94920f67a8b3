/*
 * Connects the four annotated fields of a DownloadTextView to child views found by id, and
 * disconnects them again. The constructor assigns each field, and unbind clears the fields and the
 * held target.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.noober.background.view.BLView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class DownloadTextView_ViewBinding implements Unbinder {
  private DownloadTextView target;

  @UiThread
  public DownloadTextView_ViewBinding(DownloadTextView target) {
    // The view serves as its own lookup root, since its children were inflated directly into it.
    this(target, target);
  }

  @UiThread
  public DownloadTextView_ViewBinding(DownloadTextView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or, for the typed lookups, has the wrong
    // class, so a layout mismatch fails at bind time rather than later.
    target.mViewProgress = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mViewProgress'", BLView.class);
    target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
    // The field is a plain View, so this lookup does no type check.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvDownloadText = Utils.findRequiredViewAsType(source, R.id.tv_download_text, "field 'mTvDownloadText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadTextView target = this.target;
    // A second unbind is treated as misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewProgress = null;
    target.mGuideline = null;
    target.mViewLine = null;
    target.mTvDownloadText = null;
  }
}
