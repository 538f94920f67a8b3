/*
 * Builds the rule card in code: a title, a body that scrolls once it passes fifteen lines, and an
 * OK button that dismisses. Unlike the prize and result dialogs, it never calls
 * setCanceledOnTouchOutside, so outside touches behave as the default dialog theme decides.
 * setContentText returns the dialog so it can be chained straight into show().
 */
package com.dornera.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * The room's rule text in a centred card with an OK button (shown once per room on entry and
 * from the room menu).
 */
public class RoomRuleDialog extends Dialog {

    public TextView mContent;

    public RoomRuleDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(20);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(XDpUtil.dp2px(12));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText(R.string.activity_rule);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(0xff303133);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        mContent = new TextView(context);
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContent.setTextColor(0xff606266);
        mContent.setMaxLines(15);
        // Together with setMaxLines, the scrolling movement method keeps longer rules readable
        // inside the text view instead of stretching the card; without it, lines past fifteen
        // would be cut off.
        mContent.setMovementMethod(new ScrollingMovementMethod());
        // Half padding above and below spaces the body from the title and the button without extra
        // views.
        mContent.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(mContent);

        TextView ok = new TextView(context);
        ok.setText(R.string.ok);
        ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ok.setTextColor(0xffff4d79);
        ok.setGravity(Gravity.CENTER);
        ok.setMinHeight(XDpUtil.dp2px(44));
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is fixed and the height wraps, and since the body is capped at fifteen visible
        // lines, the card's height stays bounded.
        getWindow().setLayout(XDpUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public RoomRuleDialog setContentText(String text) {
        mContent.setText(text);
        return this;
    }
}
