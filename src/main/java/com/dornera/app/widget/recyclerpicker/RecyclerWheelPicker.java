/*
 * Draws a band one row high across the vertical centre of the list and hands it, with a
 * translucent black paint, to the current decoration to paint; setDecoration(null) turns the band
 * off.
 */
package com.dornera.app.widget.recyclerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list used as a wheel picker: its decoration (IDecoration, by default a plain band)
 * marks the selected row in the middle of the list.
 */
public class RecyclerWheelPicker extends RecyclerView {

    private IDecoration decoration = new DefaultDecoration();
    private final Paint decorationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect decorationRect = new Rect();
    /**
     * Fixed at 44dp converted with the display density, e.g. 132 pixels at density 3.
     */
    private int itemHeight;

    public RecyclerWheelPicker(Context context) {
        this(context, null);
    }

    public RecyclerWheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        decorationPaint.setColor(0x14000000);
        itemHeight = (int) (44 * getResources().getDisplayMetrics().density);
    }

    public void setDecoration(IDecoration decoration) {
        this.decoration = decoration;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (decoration != null) {
            // Centres the band: a 600px-high list with 132px rows gives top 234 and bottom 366.
            // onDraw runs before the children are drawn, so the band lies under the rows.
            int top = (getHeight() - itemHeight) / 2;
            decorationRect.set(0, top, getWidth(), top + itemHeight);
            decoration.drawDecoration(this, canvas, decorationRect, decorationPaint);
        }
    }
}
