/*
 * Wires the PK views inside a SeatLayout to its public fields by looking up each one by resource
 * id in a source view, and clears those fields again on unbind. The constructor fills every field
 * at once and must run on the UI thread. After that, unbind may run only once: it nulls target
 * first, so a second call throws. The same set of fields appears in both methods, so a field bound
 * in one must be reset in the other.
 */
package com.dornera.app.audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class SeatLayout_ViewBinding implements Unbinder {
  /**
   * Holds the object being bound. It becomes null after unbind, and that null is how a repeated
   * unbind is detected.
   */
  public SeatLayout target;

  @UiThread
  public SeatLayout_ViewBinding(SeatLayout target, View source) {
    this.target = target;

    // Each lookup searches source for the id and throws if no view is found, using the quoted
    // field text in the error message. The AsType variant also casts to the given class, so a
    // layout view of the wrong type fails here at bind time rather than later on first use.
    target.mPkTop = Utils.findRequiredView(source, R.id.item_seat_pk_top, "field 'mPkTop'");
    target.mPkTitle = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_title, "field 'mPkTitle'", TextView.class);
    target.mPkTime = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_time, "field 'mPkTime'", TextView.class);
    target.mBgPkLeft = Utils.findRequiredView(source, R.id.item_seat_pk_left, "field 'mBgPkLeft'");
    target.mBgPkRight = Utils.findRequiredView(source, R.id.item_seat_pk_right, "field 'mBgPkRight'");
    target.mPkTag = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_tag, "field 'mPkTag'", ImageView.class);
    target.mPkLeft = Utils.findRequiredView(source, R.id.item_seat_pk_l, "field 'mPkLeft'");
    target.mPkProgress = Utils.findRequiredView(source, R.id.item_seat_pk_progress, "field 'mPkProgress'");
    // mPkLightning and the two progress fields below must be LottieAnimation views in the layout,
    // as must the three result fields further down. The two number fields sit between them and
    // must be TextView instead.
    target.mPkLightning = Utils.findRequiredViewAsType(source, R.id.item_seat_progress_lightning, "field 'mPkLightning'", LottieAnimation.class);
    target.mPkProgressLeft = Utils.findRequiredViewAsType(source, R.id.item_seat_progress_left, "field 'mPkProgressLeft'", LottieAnimation.class);
    target.mPkProgressRight = Utils.findRequiredViewAsType(source, R.id.item_seat_progress_right, "field 'mPkProgressRight'", LottieAnimation.class);
    target.mPkNumberLeft = Utils.findRequiredViewAsType(source, R.id.item_seat_progress_number_left, "field 'mPkNumberLeft'", TextView.class);
    target.mPkNumberRight = Utils.findRequiredViewAsType(source, R.id.item_seat_progress_number_right, "field 'mPkNumberRight'", TextView.class);
    target.mPkResultLeft = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_left, "field 'mPkResultLeft'", LottieAnimation.class);
    target.mPkResultRight = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_right, "field 'mPkResultRight'", LottieAnimation.class);
    target.mPkResultMiddle = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_middle, "field 'mPkResultMiddle'", LottieAnimation.class);
    // The two user lists are cast to RecyclerView, so the layout must declare these ids as
    // RecyclerView or a subclass of it.
    target.mPkLeftUsers = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_left_users, "field 'mPkLeftUsers'", RecyclerView.class);
    target.mPkRightUsers = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_right_users, "field 'mPkRightUsers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing the views means a second
    // call finds null and throws, instead of clearing again.
    SeatLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, so the target keeps no view
    // references after unbind. Adding a binding means adding its reset to this list as well.
    target.mPkTop = null;
    target.mPkTitle = null;
    target.mPkTime = null;
    target.mBgPkLeft = null;
    target.mBgPkRight = null;
    target.mPkTag = null;
    target.mPkLeft = null;
    target.mPkProgress = null;
    target.mPkLightning = null;
    target.mPkProgressLeft = null;
    target.mPkProgressRight = null;
    target.mPkNumberLeft = null;
    target.mPkNumberRight = null;
    target.mPkResultLeft = null;
    target.mPkResultRight = null;
    target.mPkResultMiddle = null;
    target.mPkLeftUsers = null;
    target.mPkRightUsers = null;
  }
}
