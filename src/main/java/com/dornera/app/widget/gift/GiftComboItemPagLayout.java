/*
 * A combo row variant built on a PAG animation view. The constructor inflates its own layout into
 * this ConstraintLayout and binds the animation view and the scale container into public fields.
 * The fields are usable once the constructor returns.
 */
package com.dornera.app.widget.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import org.libpag.PAGView;

public class GiftComboItemPagLayout extends ConstraintLayout {
    @BindView(R.id.gift_combo_pag)
    public PAGView mPagView;
    @BindView(R.id.gift_combo_scale)
    public LinearLayout mScaleLinear;

    public GiftComboItemPagLayout(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public GiftComboItemPagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before binding, because binding searches this view's children.
     */
    public GiftComboItemPagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_gift_combo_pag, this);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
    }
}
