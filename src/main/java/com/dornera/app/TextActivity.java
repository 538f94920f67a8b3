/*
 * Shows a counter that animates from 0 to 100 when a button is tapped, writing each value both as
 * text and as a row of digit images. A ValueAnimator drives the count, and each frame rebuilds the
 * image row from scratch.
 */
package com.dornera.app;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.activity.BaseActivity;
import com.wangcheng.olive.R;

import android.animation.IntEvaluator;

import app.util2.ResourceUtils;

public class TextActivity extends BaseActivity {
    @BindView(x.lib.R.id.linear)
    public LinearLayout mLinearLayout;
    @BindView(R.id.textview)
    public TextView mTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the text view,
        // container and button inside it.
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar().init();
        initViews();
    }

    @Override
    public void initViews() {

    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        animateNumber(0, 100, 1000L);
    }


    /**
     * Each frame maps the interpolated fraction through IntEvaluator to start + fraction * (end -
     * start), truncated; with start 0, end 100 and fraction 0.5 the value is 50. Deceleration
     * makes the numbers climb fast, then slow near the end.
     */
    public final void animateNumber(final int start, final int end, long duration) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        IntEvaluator intEvaluator = new IntEvaluator();
        //设置动画插值器，非线性变化
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = animation.getAnimatedFraction();
                float value = intEvaluator.evaluate(currentValue, start, end);
                int eval = (int) value;
                mTextView.setText(String.valueOf(eval));
                renderDigitsFrom(mLinearLayout, eval);
            }
        });

        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    /**
     * Clears the container, adds the leading image, then adds one image per decimal digit, so 42
     * gives the leading image, 4, then 2. A negative amount sends '-' to Integer.parseInt, which
     * throws NumberFormatException.
     */
    public final void renderDigitsFrom(LinearLayout llMoneyContainer, long amount) {
        String formattedAmount = String.valueOf(amount);
        llMoneyContainer.removeAllViews();
        ImageView startIv = new ImageView(this);
        startIv.setImageResource(R.drawable.iv_start);
        llMoneyContainer.addView(startIv);
        for (int i = 0; i < formattedAmount.length(); i++) {
            ImageView digitIv = new ImageView(this);
            char digitChar = formattedAmount.charAt(i);
            digitIv.setImageResource(ResourceUtils.getDigitDrawable(Integer.parseInt(String.valueOf(digitChar))));
            llMoneyContainer.addView(digitIv);
        }
    }

}
