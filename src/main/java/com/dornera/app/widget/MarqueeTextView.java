/*
 * A single-line TextView that scrolls its text as a marquee without needing real focus. isFocused
 * always reports true, and focus-loss callbacks are not passed to the superclass, so losing view
 * or window focus does not stop the scroll. The constructor sets a repeat count of -1, which
 * TextView treats as endless.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 解决获取焦点后才开始滚动的问题
 */
public class MarqueeTextView extends AppCompatTextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRepeatCount(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Only focus gains reach TextView, so its marquee is never told that focus was lost.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    /**
     * 设置显示内容循环执行的次数
     *
     * @param count 循环执行的次数
     */
    public void setRepeatCount(int count) {
        // A marquee needs single-line text, MARQUEE ellipsizing and focusability, so every call
        // reapplies all three along with the limit.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setMarqueeRepeatLimit(count);
        setFocusableInTouchMode(true);
    }

}
