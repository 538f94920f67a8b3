/*
 * Binds text labels in white over a background drawn at random from five drawables. A new pick is
 * made on every bind, so a label's background can change when it scrolls off screen and back.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public class DataLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * The five label backgrounds that the random pick chooses from.
     */
    public int[] bgResIds = {
            R.drawable.ic_label_bg0,
            R.drawable.ic_label_bg1,
            R.drawable.ic_label_bg2,
            R.drawable.ic_label_bg3,
            R.drawable.ic_label_bg4
    };
    /**
     * One generator shared by all binds of this adapter.
     */
    public Random random = new Random();

    public DataLabelAdapter(String text, String otherText) {
        super(R.layout.item_data_label);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setTextColor(Color.WHITE);

        // 随机选择背景图
        int randomIndex = random.nextInt(bgResIds.length);
        // nextInt(5) gives an index from 0 to 4, always inside the array.
        tvContent.setBackgroundResource(bgResIds[randomIndex]);
    }
}
