/*
 * Forces its own size to a square by giving FrameLayout one of the incoming measure specs for both
 * dimensions. The configuration is fetched once in the constructor, and every measure pass reads
 * its orientation to pick which spec is used.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.Nullable;

public class SquareFrameLayout extends FrameLayout {
    private Configuration mConfig;

    public SquareFrameLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored at construction; onMeasure reads only its orientation field.
        mConfig = getResources().getConfiguration();
    }

    // Square sized by the width in portrait and by the height in landscape.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                // The width spec goes in for both axes, so a width of exactly 400 px measures as
                // 400 x 400.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                super.onMeasure(heightMeasureSpec, heightMeasureSpec);
                break;
            default:
                // Any orientation value other than portrait or landscape throws here during
                // measurement.
                throw new AssertionError("This should not be the case.");
        }
    }
}
