/*
 * Builds and shows a drop-down of three labelled rows under the anchor each time show() is called,
 * with the row at the stored index in the highlight colour. It is created through newInstance and
 * configured by the chained setters before show(). A row tap closes that popup, then reports its
 * position 0, 1 or 2 to the listener if one is set.
 */
package com.dornera.app.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * The match screen's filter under its filter button: everyone, men or women (index 0, 1, 2).
 * The current choice is highlighted; a pick reports its index and closes the list.
 */
public class MatchFilter2Pop {

    public interface PopListener {
        void onSelect(int index);
    }

    /**
     * Row position equals the index into this array, so it is both the value reported to onSelect
     * and the value compared with index.
     */
    private static final int[] LABELS = {R.string.filter_all, R.string.man, R.string.woman};

    private final Context mContext;
    private final View mAnchor;
    /**
     * Defaults to 0, highlighting the first row until setIndex is called; a value outside 0 to 2
     * highlights none.
     */
    private int index;
    private PopListener listener;

    public static MatchFilter2Pop newInstance(Context context, View anchor) {
        return new MatchFilter2Pop(context, anchor);
    }

    private MatchFilter2Pop(Context context, View anchor) {
        this.mContext = context;
        this.mAnchor = anchor;
    }

    public MatchFilter2Pop setIndex(int index) {
        this.index = index;
        return this;
    }

    public MatchFilter2Pop setPopListener(PopListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xee1f1b2e);
        background.setCornerRadius(XDpUtil.dp2px(8));
        list.setBackground(background);
        // Each show() builds a fresh window that no field keeps, so it closes only by a row tap or
        // an outside touch.
        PopupWindow window = new PopupWindow(list, XDpUtil.dp2px(100), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        for (int i = 0; i < LABELS.length; i++) {
            final int position = i;
            TextView row = new TextView(mContext);
            row.setText(LABELS[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(i == index ? 0xffff4d79 : Color.WHITE);
            row.setGravity(Gravity.CENTER);
            row.setMinHeight(XDpUtil.dp2px(40));
            row.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onSelect(position);
                }
            });
            list.addView(row);
        }
        window.showAsDropDown(mAnchor);
    }
}
