/*
 * Builds a fixed-width prize card in code, with no layout resource: a vertical column holding the
 * prize line over an OK button. The constructor assembles the views and sizes the window. setData
 * only fills the prize text, so it can run before or after show, and again for a later result.
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dornera.app.entity.LotteryGameEntity;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * The result of a room's red envelope rain lottery: the prize won, in a red card with an OK
 * button.
 */
public class RoomRedEnRainDialog extends Dialog {

    public TextView mPrize;

    /**
     * The dialog closes on OK, on a tap outside the card or through the standard cancel path.
     */
    public RoomRedEnRainDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = XDpUtil.dp2px(20);
        // The bottom padding is half the other sides, rounded down by integer division; if
        // dp2px(20) returned 55, the bottom would get 27.
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xffe53935);
        background.setCornerRadius(XDpUtil.dp2px(16));
        root.setBackground(background);

        mPrize = new TextView(context);
        mPrize.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mPrize.setTextColor(0xffffe082);
        mPrize.setGravity(Gravity.CENTER);
        root.addView(mPrize);

        TextView ok = new TextView(context);
        ok.setText(R.string.ok);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setTextColor(Color.WHITE);
        ok.setGravity(Gravity.CENTER);
        ok.setMinHeight(XDpUtil.dp2px(44));
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);

        setContentView(root);
        // A transparent window background lets only the rounded card show, without a default
        // dialog frame behind its corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(XDpUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setData(LotteryGameEntity entity) {
        // A null entity clears the text instead of throwing, so a reused dialog never keeps an
        // older prize.
        mPrize.setText(entity == null ? "" : entity.getItemName());
    }
}
