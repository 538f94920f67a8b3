/*
 * Floating magnet widget holding an icon and a close button. The float_view layout is inflated
 * into it and bound by ButterKnife in the constructor. setFloatInfo loads an icon and spins it,
 * and click listeners are routed to the close button.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.imuxuan.floatingview.FloatingMagnetView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class FloatView extends FloatingMagnetView {
    @BindView(R.id.small_iv)
    public ImageView mFloatIcon;
    @BindView(R.id.small_close)
    public ImageView mFloatClose;
    private String icon;

    public FloatView(@NonNull Context context) {
        this(context, null);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.float_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Loads the icon with the launcher icon as placeholder, then spins it linearly about its
     * center, one turn per 5000 ms, until clearAnimation. The icon URL is kept for the no-argument
     * overload.
     */
    public void setFloatInfo(String icon, String name) {
        this.icon = icon;
        ImageLoader.loadAuto(icon, mFloatIcon, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(5000);
        mFloatIcon.startAnimation(rotateAnimation);
    }

    /**
     * Reloads the last stored icon and restarts the spin, for example after the close button
     * cleared it. icon is null if setFloatInfo(String, String) was never called.
     */
    public void setFloatInfo() {
        setFloatInfo(icon, null);
    }

    /**
     * Listeners go to the close button, not to this view. Any click there first stops the spin,
     * even when l is null.
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        mFloatClose.setOnClickListener(v -> {
            mFloatIcon.clearAnimation();
            if (l != null) {
                l.onClick(v);
            }
        });
    }
}
