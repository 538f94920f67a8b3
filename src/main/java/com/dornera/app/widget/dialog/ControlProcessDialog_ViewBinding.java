/*
 * Looks up a ControlProcessDialog's finish, next and six stage text views in a view tree, stores
 * them in the dialog, and sends clicks on finish and next to onViewClicked. The two clickable
 * views are kept beside the target so unbind can detach their listeners. unbind then nulls every
 * field it filled and can run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ControlProcessDialog_ViewBinding implements Unbinder {
  private ControlProcessDialog target;

  private View finishView;

  private View nextView;

  @UiThread
  public ControlProcessDialog_ViewBinding(ControlProcessDialog target) {
    // Without a source view, the window's decor view is searched, so the dialog's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlProcessDialog_ViewBinding(final ControlProcessDialog target, View source) {
    this.target = target;

    View view;
    // Each button is found once, cast into its field, kept for unbind and given a debounced
    // listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.dialog_progress_finish, "field 'mTvFinish' and method 'onViewClicked'");
    target.mTvFinish = Utils.castView(view, R.id.dialog_progress_finish, "field 'mTvFinish'", TextView.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_progress_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.dialog_progress_next, "field 'mTvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stage views only get fields, not listeners. A missing view or a wrong type makes the
    // lookup throw, and the error message names the field.
    target.mTvStage0 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_0, "field 'mTvStage0'", TextView.class);
    target.mTvStage1 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_1, "field 'mTvStage1'", TextView.class);
    target.mTvStage2 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_2, "field 'mTvStage2'", TextView.class);
    target.mTvStage3 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_3, "field 'mTvStage3'", TextView.class);
    target.mTvStage4 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_4, "field 'mTvStage4'", TextView.class);
    target.mTvStage5 = Utils.findRequiredViewAsType(source, R.id.dialog_stage_5, "field 'mTvStage5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlProcessDialog target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFinish = null;
    target.mTvNext = null;
    target.mTvStage0 = null;
    target.mTvStage1 = null;
    target.mTvStage2 = null;
    target.mTvStage3 = null;
    target.mTvStage4 = null;
    target.mTvStage5 = null;

    // Removing the listeners stops clicks from reaching a dialog whose fields are now null.
    finishView.setOnClickListener(null);
    finishView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
