/*
 * Builds a full-width bottom sheet in code: a multi-line field above a confirm button, with no
 * cancel button. Subclasses supply input(), which receives the field's text trimmed at both ends.
 * For example, "  hi  " arrives as "hi", and an all-blank entry arrives as "". The dialog
 * dismisses itself right after input() returns, so input() cannot expect it to stay open. Leaving
 * by back or an outside touch never calls input().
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

/**
 * Edits a skill's description: a multi-line field (pre-filled with setEditText) at the bottom of
 * the screen; confirm hands the trimmed text to input() and closes.
 */
public abstract class SkillInputDialog extends Dialog {

    public EditText mEditText;

    public SkillInputDialog(Context context) {
        super(context, R.style.BottomDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = XDpUtil.dp2px(16);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        root.setBackground(background);

        mEditText = new EditText(context);
        mEditText.setMinLines(3);
        // Top-start gravity keeps the text at the top-left of the three-line minimum box instead
        // of centred in it.
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = new TextView(context);
        confirm.setText(R.string.sure);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setTextColor(0xffff4d79);
        confirm.setGravity(Gravity.CENTER);
        confirm.setMinHeight(XDpUtil.dp2px(44));
        confirm.setOnClickListener(v -> {
            // input() runs before dismiss(), so it still reads the field and the dialog while they
            // are showing. Nothing blocks an empty string here; the subclass decides what that
            // means.
            input(mEditText.getText().toString().trim());
            dismiss();
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width plus bottom gravity makes a sheet, and the transparent window background
        // leaves the white root as the only fill.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setEditText(String text) {
        mEditText.setText(text);
        // Puts the caret after the pre-filled text so that typing continues at its end.
        mEditText.setSelection(mEditText.length());
    }

    public abstract void input(String words);
}
