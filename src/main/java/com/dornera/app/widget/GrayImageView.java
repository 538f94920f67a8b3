/*
 * Image view that can switch its image to grayscale with a zero-saturation color filter.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 灰色的ImageView
 */
public class GrayImageView extends AppCompatImageView {
    public GrayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The filter applies to the image drawable, not the background; passing false restores the
     * original colors.
     */
    public void setGrayMode(boolean enable) {
        if(enable) {
            final ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            setColorFilter(null);
        }
    }
}
