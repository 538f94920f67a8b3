/*
 * Hook for drawing a picker's decoration into a rectangle with the given canvas and paint.
 */
package com.dornera.app.widget.recyclerpicker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface IDecoration {
    void drawDecoration(RecyclerWheelPicker picker, Canvas canvas, Rect rect, Paint paint);
}
