/*
 * Paints a string centred over a filled rectangle that covers the drawable's bounds. The Builder
 * collects text color, pixel size and weight, and buildRect hands itself, the text and the fill
 * color to the private constructor, which copies the settings into two paints once. After that,
 * draw, the intrinsic size and setAlpha all work through those two paints.
 */
package com.dornera.app.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A drawable that is a text on a plain rectangle (used where a drawable slot needs a word, like
 * the "cancel" back button of the one-key login page). Built with
 * builder().beginConfig()...endConfig().buildRect(text, color).
 */
public class TextDrawable extends Drawable {

    /**
     * Never null: the constructor turns null into the empty string, so measureText and drawText
     * always get a string, and the intrinsic width is then 0.
     */
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private TextDrawable(Builder builder, String text, int color) {
        this.text = text == null ? "" : text;
        textPaint.setColor(builder.textColor);
        textPaint.setTextSize(builder.fontSize);
        // With centre alignment, the x given to drawText is the middle of the string, so draw can
        // pass bounds.centerX() as it is.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        backgroundPaint.setColor(color);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        // ascent is negative and descent is positive, so half their sum is the offset from the
        // baseline to the glyphs' vertical middle. For example, ascent -28 and descent 8 give -10,
        // which puts the baseline 10 px below centerY and centres the text.
        float y = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Rounded up, so a measured width of 80.3 px reports 81 and no pixel of the text is cut
        // off.
        return (int) Math.ceil(textPaint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // One line from ascent to descent, for example 8 - (-28) = 36 px.
        return (int) Math.ceil(textPaint.descent() - textPaint.ascent());
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints get the alpha, so the text and the rectangle fade together; it replaces the
        // alpha byte of each paint's color.
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int textColor = Color.WHITE;
        /**
         * Pixels, passed unchanged to Paint.setTextSize; there is no dp or sp scaling.
         */
        private int fontSize = 36;
        private boolean bold;

        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder bold() {
            this.bold = true;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public TextDrawable buildRect(String text, int color) {
            return new TextDrawable(this, text, color);
        }
    }
}
