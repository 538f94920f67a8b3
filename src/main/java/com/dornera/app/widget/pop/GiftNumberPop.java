/*
 * Opens a focusable popup of quantity rows right above the anchor: a "···" row at the top that
 * reports null, then the fixed quantities from 1314 down to 1. Each row closes the popup and then
 * passes its quantity to the listener, if one is set.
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

import x.lib.utils.XDpUtil;

/**
 * The gift quantity picker that opens above the quantity field: the usual quantities, biggest on
 * top, and a last row for a custom quantity (reported as null).
 */
public class GiftNumberPop {

    public interface PopupListener {
        /**
         * @param number the chosen quantity, null for "custom"
         */
        void select(Integer number);
    }

    /**
     * Listed in this order from top to bottom, below the custom row.
     */
    private static final int[] NUMBERS = {1314, 520, 188, 99, 66, 10, 1};

    private final Context mContext;
    private final View mAnchor;
    private final PopupListener mListener;
    private PopupWindow mPopupWindow;

    public GiftNumberPop(Context context, View anchor, PopupListener listener) {
        this.mContext = context;
        this.mAnchor = anchor;
        this.mListener = listener;
    }

    public void show() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xee1f1b2e);
        background.setCornerRadius(XDpUtil.dp2px(8));
        list.setBackground(background);
        mPopupWindow = new PopupWindow(list, XDpUtil.dp2px(96), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        list.addView(row("···", null));
        for (int number : NUMBERS) {
            list.addView(row(String.valueOf(number), number));
        }
        // Measured without constraints only to learn the list's height before it is shown.
        list.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown places the window below the anchor; shifting it up by the anchor's height
        // plus the list's height puts its bottom on the anchor's top, e.g. a 120px anchor and a
        // 900px list give an offset of -1020.
        mPopupWindow.showAsDropDown(mAnchor, 0, -(mAnchor.getHeight() + list.getMeasuredHeight()));
    }

    private TextView row(String text, Integer number) {
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(XDpUtil.dp2px(36));
        view.setOnClickListener(v -> {
            // The popup is closed before the listener runs, and the null from the custom row is
            // passed through as is.
            mPopupWindow.dismiss();
            if (mListener != null) {
                mListener.select(number);
            }
        });
        return view;
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
