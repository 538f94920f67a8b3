/*
 * Binds the views of PkInterRoomPlayFragment from its inflated layout and sends clicks on the
 * start button to its onViewClickListener. The constructor fills the fragment's five view fields,
 * and Utils throws when a required view is missing or of the wrong type. unbind clears those
 * fields and the click listener again.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkInterRoomPlayFragment_ViewBinding implements Unbinder {
  public PkInterRoomPlayFragment target;

  /**
   * Kept so that unbind can still remove the click listener after the fragment's field has been
   * cleared.
   */
  public View startPkView;

  @UiThread
  public PkInterRoomPlayFragment_ViewBinding(final PkInterRoomPlayFragment target, View source) {
    this.target = target;

    View view;
    target.mTvPkRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_pk_room_title, "field 'mTvPkRoomTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_pk_topic, "field 'mEditText'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_pk, "field 'mTvStartPk' and method 'onViewClickListener'");
    target.mTvStartPk = Utils.castView(view, R.id.tv_start_pk, "field 'mTvStartPk'", TextView.class);
    startPkView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap does not send two start or stop actions.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, x.lib.R.id.checkbox, "field 'mCheckBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkInterRoomPlayFragment target = this.target;
    // A second unbind throws rather than working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPkRoomTitle = null;
    target.mRecyclerView = null;
    target.mEditText = null;
    target.mTvStartPk = null;
    target.mCheckBox = null;

    startPkView.setOnClickListener(null);
    startPkView = null;
  }
}
