/*
 * Draws a password field as four boxes with a dot per character, while the real text is typed
 * invisibly underneath. An inner TextWatcher repaints on every edit and passes the text to the
 * registered listener, and a length filter keeps entries at four characters. onDraw derives box
 * size and position from the view's width and height.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A 4-digit password field drawn as four boxes with a dot per entered digit. The listener hears
 * every change and the completed entry (the screens compare entries themselves).
 */
public class PayPsdInputView extends AppCompatEditText {

    /**
     * passwordChange hears every edit; inputFinished fires when the entry reaches four characters.
     */
    public interface onPasswordListener {
        void inputFinished(String inputPsd);

        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void passwordChange(String changePsd);
    }

    private static final int MAX_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private onPasswordListener listener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps input at four, the number of boxes drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        setCursorVisible(false);
        setBackground(null);
        // Digits go into the real text but are drawn invisible. onDraw shows only boxes and dots.
        setTextColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2f);
        boxPaint.setColor(0xffc0c4cc);
        dotPaint.setColor(0xff303133);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Repaint on every change so the number of dots follows the length.
                invalidate();
                if (listener == null) {
                    return;
                }
                String text = s.toString();
                listener.passwordChange(text);
                // Reaching exactly four calls inputFinished. Deleting the last digit and typing it
                // again calls it again.
                if (text.length() == MAX_COUNT) {
                    listener.inputFinished(text);
                }
            }
        });
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public String getPasswordString() {
        // Returns an empty string when no text is set, so onDraw never reads a length from null.
        return getText() == null ? "" : getText().toString();
    }

    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Boxes are square: the width less three gaps of 4% each, split in four, but no taller
        // than the height less 2. At 400 by 100 px this gives gap 16, size 88, left 0 and top 6.
        float gap = getWidth() * 0.04f;
        float size = Math.min((getWidth() - gap * (MAX_COUNT - 1)) / MAX_COUNT, getHeight() - 2f);
        float left = (getWidth() - (size * MAX_COUNT + gap * (MAX_COUNT - 1))) / 2f;
        float top = (getHeight() - size) / 2f;
        int length = getPasswordString().length();
        for (int i = 0; i < MAX_COUNT; i++) {
            float x = left + i * (size + gap);
            // Insetting by 1 px keeps the 2 px stroke inside each box.
            box.set(x + 1, top + 1, x + size - 1, top + size - 1);
            canvas.drawRoundRect(box, size / 8f, size / 8f, boxPaint);
            if (i < length) {
                // One dot per entered character, with a radius of an eighth of the box.
                canvas.drawCircle(box.centerX(), box.centerY(), size / 8f, dotPaint);
            }
        }
    }
}
