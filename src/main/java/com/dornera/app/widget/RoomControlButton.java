/*
 * A frame holding an icon, an optional caption and an optional counter, configured from XML
 * attributes at construction and changeable through setters afterwards. The constructor inflates
 * the layout, binds the three views, then reads the styled attributes and applies them through the
 * same setters that callers use.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

public class RoomControlButton extends FrameLayout {
    @BindView(R.id.col_icon)
    public ImageView mColIcon;

    @BindView(R.id.col_text)
    public TextView mColText;

    @BindView(R.id.col_number)
    public TextView mColNumber;

    public RoomControlButton(Context context) {
        this(context, null);
    }

    public RoomControlButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoomControlButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.btn_room_col, this);
        ButterKnife.bind(this);

        // styled attributes are read by their index in the styleable array
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoomControlButton);
        // When attrs omit a value, the defaults apply: null text (which setColText hides), icon 0,
        // count 0 and a hidden counter.
        String text = array.getString(3);
        int icon = array.getResourceId(0, 0);
        int num = array.getInteger(1, 0);
        boolean number = array.getBoolean(2, false);
        // Recycled only after all four reads; the array must not be read after this.
        array.recycle();

        setColIcon(icon);
        setColText(text);
        setColNumber(num);
        showNumber(number);
    }

    public void setColIcon(@DrawableRes int resId) {
        mColIcon.setImageResource(resId);
    }

    public void setColNumber(int number) {
        // Writes the number as decimal text, so 7 becomes "7". Its visibility follows the last
        // showNumber call.
        mColNumber.setText(String.valueOf(number));
    }

    public void setColText(String text) {
        mColText.setText(text);
        // Both null and "" hide the caption completely with GONE.
        mColText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void showNumber(boolean show) {
        mColNumber.setVisibility(show ? VISIBLE : GONE);
    }
}
