/*
 * Draws both list styles the same way: it fills the given rectangle with the rectangle paint, then
 * draws the text left-aligned on baseline y, so the text lies over the rectangle.
 */
package com.dornera.app.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

public class NormalDecorationDrawer implements DecorationDrawer {
    @Override
    public void drawFlow(Canvas c, String unReadCount, float left, float top, float right, float bottom, Paint paintRoundRect, Paint paintText, float y, int position) {
        // Alignment is set on the caller's paint object, so it stays LEFT for later uses of that
        // paint.
        paintText.setTextAlign(Paint.Align.LEFT);
        c.drawRect(left, top, right, bottom, paintRoundRect);
        // The text x is a fixed 50 pixels, regardless of the left bound passed in.
        c.drawText(unReadCount, 50, y, paintText);
    }

    @Override
    public void drawVertical(Canvas c, String unReadCount, float left, float top, float right, float bottom, Paint paintRoundRect, Paint paintText, float y, int position) {
        c.drawRect(left, top, right, bottom, paintRoundRect);
        paintText.setTextAlign(Paint.Align.LEFT);
        c.drawText(unReadCount, 50, y, paintText);
    }
}
