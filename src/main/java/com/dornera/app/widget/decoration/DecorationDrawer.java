/*
 * Contract for drawing one section label on a canvas, with one method for flow lists and one for
 * vertical lists; callers pass the label text, rectangle bounds, both paints, the text baseline y
 * and the item position.
 */
package com.dornera.app.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Description: 实现这个接口可自定义流式和竖排列表的decoration绘制
 */

public interface DecorationDrawer {
    void drawFlow(Canvas c, String unReadCount, float left, float top, float right, float bottom,
                  Paint paintRoundRect, Paint paintText, float y, int position);

    void drawVertical(Canvas c, String unReadCount, float left, float top, float right, float bottom,
                      Paint paintRoundRect, Paint paintText, float y,int position);
}
