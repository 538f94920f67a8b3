/*
 * Fills the seven public view fields of a GiftComboItemLayout from its inflated children and
 * clears them again on unbind. When only the target is given, the target itself is the search
 * root, which matches the row inflating its layout into itself.
 */
package com.dornera.app.widget.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.MarqueeTextView;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class GiftComboItemLayout_ViewBinding implements Unbinder {
    private GiftComboItemLayout target;

    @UiThread
    public GiftComboItemLayout_ViewBinding(GiftComboItemLayout target) {
        this(target, target);
    }

    @UiThread
    public GiftComboItemLayout_ViewBinding(GiftComboItemLayout target, View source) {
        this.target = target;

        // Each lookup both finds the view and checks its type. A missing id or a view of another
        // class fails binding, with the field name in the message.
        target.mBackgroundLottie = Utils.findRequiredViewAsType(source, R.id.gift_combo_lottie, "field 'mBackgroundLottie'", LottieAnimation.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.gift_combo_avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.gift_combo_user, "field 'mUserName'", MarqueeTextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.gift_combo_content, "field 'mContent'", MarqueeTextView.class);
        target.mGiftIcon = Utils.findRequiredViewAsType(source, R.id.gift_combo_gift_icon, "field 'mGiftIcon'", ImageView.class);
        target.mDoubleLottie = Utils.findRequiredViewAsType(source, R.id.gift_combo_double, "field 'mDoubleLottie'", LottieAnimation.class);
        target.mScaleLinear = Utils.findRequiredViewAsType(source, R.id.gift_combo_scale, "field 'mScaleLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled first. A repeat call therefore
        // throws, and the fields below are cleared on the captured row.
        GiftComboItemLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackgroundLottie = null;
        target.mAvatar = null;
        target.mUserName = null;
        target.mContent = null;
        target.mGiftIcon = null;
        target.mDoubleLottie = null;
        target.mScaleLinear = null;
    }
}
