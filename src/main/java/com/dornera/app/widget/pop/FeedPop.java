/*
 * Shows the given items as a scrollable white list in a focusable popup just below the anchor and
 * as wide as it, each row's text being String.valueOf of the item. A row tap reports its index
 * through select and then closes the popup. Any close, whether by tap, outside touch or dismiss(),
 * reports dismiss, so a pick gives select followed by dismiss.
 */
package com.dornera.app.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import x.lib.utils.XDpUtil;

/**
 * A drop-down list under a spinner-like view, as wide as that view. Each item shows as its
 * toString(); a pick reports the item's index, and closing the list reports dismiss.
 */
public class FeedPop<T> {

    public interface PopupListener {
        void dismiss();

        void select(int index);
    }

    private final Context mContext;
    private final android.view.View mAnchor;
    private final List<T> mItems;
    private final PopupListener mListener;
    /**
     * Created anew by each show(); null until the first show, which dismiss() checks.
     */
    private PopupWindow mPopupWindow;

    public FeedPop(Context context, android.view.View anchor, List<T> items, PopupListener listener) {
        this.mContext = context;
        this.mAnchor = anchor;
        this.mItems = items;
        this.mListener = listener;
    }

    public void show() {
        LinearLayout list = new LinearLayout(mContext);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < mItems.size(); i++) {
            // Copied into a final local so each row's click reports its own position.
            final int index = i;
            TextView row = new TextView(mContext);
            row.setText(String.valueOf(mItems.get(i)));
            row.setTextColor(0xff303133);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(XDpUtil.dp2px(12), 0, XDpUtil.dp2px(12), 0);
            row.setMinHeight(XDpUtil.dp2px(40));
            row.setOnClickListener(v -> {
                mListener.select(index);
                mPopupWindow.dismiss();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(mContext);
        scroll.addView(list);
        // Width comes from the anchor's current width, so the anchor needs to be laid out before
        // show(), or the list is zero pixels wide.
        mPopupWindow = new PopupWindow(scroll, mAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(mListener::dismiss);
        mPopupWindow.showAsDropDown(mAnchor);
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
