/*
 * Builds, in code, a white rounded card with three centred text lines (title, second title,
 * content) above a cancel / confirm row. Callers chain obtain, the three text setters and
 * setOnConfirmListener, then call show. Cancel only dismisses. Confirm dismisses first and then
 * passes the tapped view to the listener, if one was set.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * The lovers' home confirmations (change the ring, break up): a title, a highlighted second line,
 * the explanation, and cancel / confirm. Confirm closes the dialog and then runs the listener.
 */
public class LoverDialog extends Dialog {

    public TextView mTitle;
    public TextView mSecondTitle;
    public TextView mContent;
    /**
     * Stays null unless setOnConfirmListener is called; confirm then just closes the dialog.
     */
    private View.OnClickListener confirmListener;

    public static LoverDialog obtain(Context context) {
        return new LoverDialog(context);
    }

    public LoverDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(20);
        // The bottom padding is half the others (10dp against 20dp) because the button row below
        // already has its own 44dp height.
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);

        mTitle = text(context, 17, 0xff303133);
        root.addView(mTitle);
        mSecondTitle = text(context, 15, 0xff303133);
        root.addView(mSecondTitle);
        mContent = text(context, 13, 0xff909399);
        // Gives 10dp above and below the grey explanation, separating it from the titles and the
        // buttons.
        mContent.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(mContent);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = text(context, 16, 0xff909399);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, XDpUtil.dp2px(44), 1f));
        TextView confirm = text(context, 16, 0xfffe5183);
        confirm.setText(R.string.sure);
        // The dialog is dismissed before the listener runs, so the listener always runs with this
        // dialog already closing.
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, XDpUtil.dp2px(44), 1f));
        root.addView(buttons);

        setContentView(root);
        // The transparent window background lets the rounded white root show. The width is fixed
        // at 300dp.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(XDpUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public LoverDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Takes a CharSequence rather than a String, so styled text with spans can be shown on this
     * line.
     */
    public LoverDialog setSecondTitle(CharSequence secondTitle) {
        mSecondTitle.setText(secondTitle);
        return this;
    }

    public LoverDialog setContent(String content) {
        mContent.setText(content);
        return this;
    }

    public LoverDialog setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
        return this;
    }
}
