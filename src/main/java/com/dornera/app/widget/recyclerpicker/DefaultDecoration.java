/*
 * Default picker decoration that fills the given rectangle with the supplied paint, without
 * reading the picker.
 */
package com.dornera.app.widget.recyclerpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class DefaultDecoration implements IDecoration {
    @Override
    public void drawDecoration(RecyclerWheelPicker picker, Canvas canvas, Rect rect, Paint paint) {
        canvas.drawRect(rect, paint);
    }
}
