/*
 * Connects a LoadingRoomDialog to its PAGView and clears that field on unbind. The one-argument
 * constructor searches the dialog window's decor view. A second unbind throws
 * IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import org.libpag.PAGView;

public class LoadingRoomDialog_ViewBinding implements Unbinder {
  private LoadingRoomDialog target;

  @UiThread
  public LoadingRoomDialog_ViewBinding(LoadingRoomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingRoomDialog_ViewBinding(LoadingRoomDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PAGView.
    target.mPAGView = Utils.findRequiredViewAsType(source, R.id.dialog_pag, "field 'mPAGView'", PAGView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPAGView = null;
  }
}
