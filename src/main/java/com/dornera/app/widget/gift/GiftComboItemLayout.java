/*
 * A single combo row: the constructor inflates the combo layout into this ConstraintLayout and
 * binds its child views into public fields. GiftComboLayout writes and animates those fields
 * directly. Binding runs right after inflation, so the fields are set once construction returns.
 */
package com.dornera.app.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.widget.MarqueeTextView;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import x.lib.view.image.round.RoundedImageView;

public class GiftComboItemLayout extends ConstraintLayout {
    /**
     * Background animation; GiftComboLayout sets its source from a cached file URL or from the
     * bundled lv1 asset.
     */
    @BindView(R.id.gift_combo_lottie)
    public LottieAnimation mBackgroundLottie;

    @BindView(R.id.gift_combo_avatar)
    public RoundedImageView mAvatar;
    @BindView(R.id.gift_combo_user)
    public MarqueeTextView mUserName;
    @BindView(R.id.gift_combo_content)
    public MarqueeTextView mContent;
    @BindView(R.id.gift_combo_gift_icon)
    public ImageView mGiftIcon;
    /**
     * Played when the row finishes sliding in, and on each combo update if it is idle.
     */
    @BindView(R.id.gift_combo_double)
    public LottieAnimation mDoubleLottie;
    /**
     * Holds the start image and the digit images of the combo count, and is the target of the
     * scale pulse.
     */
    @BindView(R.id.gift_combo_scale)
    public LinearLayout mScaleLinear;

    public GiftComboItemLayout(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GiftComboItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Inflating must come before binding, or the required-view
     * lookups fail.
     */
    public GiftComboItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_gift_combo, this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }
}
