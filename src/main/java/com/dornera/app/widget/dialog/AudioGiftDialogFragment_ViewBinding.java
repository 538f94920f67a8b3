/*
 * Connects an AudioGiftDialogFragment to its view tree. The constructor looks up fourteen views,
 * stores them in the fragment's fields and attaches click listeners to seven views. One listener
 * calls onGiftAllSeat and the other six call onViewClicked with the tapped view. unbind must run
 * once, after binding: it clears every field, removes all seven listeners and throws if called
 * again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.audio.GiftSeatUserLayout;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AudioGiftDialogFragment_ViewBinding implements Unbinder {
  private AudioGiftDialogFragment target;

  /**
   * Each of the seven view fields keeps a clickable view only so unbind can remove its listener;
   * three of those views have no field on the fragment.
   */
  private View view7f090393;

  private View view7f090373;

  private View view7f090370;

  private View view7f090382;

  private View view7f090371;

  private View view7f09036d;

  private View view7f090377;

  @UiThread
  public AudioGiftDialogFragment_ViewBinding(final AudioGiftDialogFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once without a type, then castView
    // checks its type. A mismatch throws with the quoted description naming the field.
    view = Utils.findRequiredView(source, R.id.gift_wheat, "field 'mAllSeat' and method 'onGiftAllSeat'");
    target.mAllSeat = Utils.castView(view, R.id.gift_wheat, "field 'mAllSeat'", ImageView.class);
    view7f090393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener ignores the clicked view and calls the no-argument onGiftAllSeat, unlike
        // every other listener here.
        target.onGiftAllSeat();
      }
    });
    // mTargetView is stored as a plain View, so no type check applies to it.
    target.mTargetView = Utils.findRequiredView(source, R.id.gift_target_layout, "field 'mTargetView'");
    target.mTargetAvatar = Utils.findRequiredViewAsType(source, R.id.gift_target_avatar, "field 'mTargetAvatar'", ImageView.class);
    target.mTargetUser = Utils.findRequiredViewAsType(source, R.id.gift_target, "field 'mTargetUser'", TextView.class);
    target.mSeatsLayout = Utils.findRequiredViewAsType(source, R.id.gift_seats, "field 'mSeatsLayout'", GiftSeatUserLayout.class);
    target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.gift_level, "field 'mTvUserLevel'", TextView.class);
    target.mUserProgress = Utils.findRequiredViewAsType(source, R.id.gift_progress, "field 'mUserProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.gift_noble_icon, "field 'mNobleIcon' and method 'onViewClicked'");
    target.mNobleIcon = Utils.castView(view, R.id.gift_noble_icon, "field 'mNobleIcon'", ImageView.class);
    view7f090370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Six views with different ids reach this same method: the noble icon, the count, the send
        // button, the noble layout, the whole gift layout and the recharge view. The fragment has
        // to branch on v's id.
        target.onViewClicked(v);
      }
    });
    target.mNobleName = Utils.findRequiredViewAsType(source, R.id.gift_noble_name, "field 'mNobleName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gift_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvCoin = Utils.findRequiredViewAsType(source, R.id.gift_coin, "field 'mTvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_num, "field 'mTvNum' and method 'onViewClicked'");
    target.mTvNum = Utils.castView(view, R.id.gift_num, "field 'mTvNum'", TextView.class);
    view7f090373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.gift_send, "field 'mTvSend'", TextView.class);
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.gift_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    // gift_noble_layout, gift_layout and gift_recharge only get a click listener. Their binding
    // fields are the sole references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.gift_noble_layout, "method 'onViewClicked'");
    view7f090371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_layout, "method 'onViewClicked'");
    view7f09036d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_recharge, "method 'onViewClicked'");
    view7f090377 = view;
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
    // Copying target to a local before nulling the binding's reference keeps the fragment
    // reachable for the clearing below.
    AudioGiftDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first means a second unbind throws instead of clearing the fields twice.
    this.target = null;

    // After these assignments the fragment holds no references to this view tree.
    target.mAllSeat = null;
    target.mTargetView = null;
    target.mTargetAvatar = null;
    target.mTargetUser = null;
    target.mSeatsLayout = null;
    target.mTvUserLevel = null;
    target.mUserProgress = null;
    target.mNobleIcon = null;
    target.mNobleName = null;
    target.mViewPager = null;
    target.mTvCoin = null;
    target.mTvNum = null;
    target.mTvSend = null;
    target.mMagicIndicator = null;

    // Listeners are removed in a different order from binding, but all seven are covered. None can
    // be null here, because the constructor throws if any view is missing.
    view7f090393.setOnClickListener(null);
    view7f090393 = null;
    view7f090370.setOnClickListener(null);
    view7f090370 = null;
    view7f090373.setOnClickListener(null);
    view7f090373 = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
    view7f090371.setOnClickListener(null);
    view7f090371 = null;
    view7f09036d.setOnClickListener(null);
    view7f09036d = null;
    view7f090377.setOnClickListener(null);
    view7f090377 = null;
  }
}
