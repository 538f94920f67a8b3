/*
 * Renders a list of strings as coloured chips, applying the text and background colours given at
 * construction to every chip.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class EdLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public String textColor;
    public String tagColor;

    public EdLabelAdapter(String txt, String tag) {
        super(R.layout.item_ed_label);
        this.textColor = txt;
        this.tagColor = tag;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String s) {
        baseViewHolder.setText(R.id.tv_content, s);
        TextView textView = baseViewHolder.getView(R.id.tv_content);
        // Both colours go through Color.parseColor, which takes strings such as "#FF8800" or
        // "#80FF8800" and throws on unknown formats. The background cast needs tv_content to have
        // a shape drawable.
        if (!TextUtils.isEmpty(tagColor)) {
            GradientDrawable drawable = (GradientDrawable) textView.getBackground();
            drawable.setColor(Color.parseColor(tagColor));
        }
        if (!TextUtils.isEmpty(textColor)) {
            textView.setTextColor(Color.parseColor(textColor));
        }
    }
}
