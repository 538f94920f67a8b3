/*
 * FrameLayout whose drawing goes through off-screen layers composited with a shared Paint, so a
 * color filter set by setGrayMode applies to the whole subtree.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 通过带颜色滤镜的图层绘制自身及子View，实现灰度模式
 */
public class GrayFrameLayout extends FrameLayout {
    private Paint mPaint;

    public GrayFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mPaint = new Paint();
    }

    /**
     * Children are drawn into a layer that is composited with mPaint's filter on restore.
     */
    public void dispatchDraw(Canvas canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Also wraps background and foreground. draw() itself calls dispatchDraw, so children pass
     * through two nested layers; with a zero-saturation filter this still gives the same gray.
     */
    public void draw(Canvas canvas) {
        canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Saturation 0 maps each color to its luminance. false removes the filter, and invalidate
     * redraws with the new paint.
     */
    public void setGrayMode(boolean enable) {
        if(enable) {
            final ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0f);
            mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        } else {
            mPaint.setColorFilter(null);
        }
        invalidate();
    }
}
