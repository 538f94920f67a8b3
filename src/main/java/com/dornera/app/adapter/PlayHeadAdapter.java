/*
 * Renders headline feed rows. convert loads the avatar and makes the row background nearly
 * transparent, then hands that background to setHeadline. setHeadline builds the HTML text and
 * fill color from topType.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.PlayTopEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class PlayHeadAdapter extends BaseQuickAdapter<PlayTopEntity, BaseViewHolder> {

    public PlayHeadAdapter() {
        super(R.layout.item_play_head_line);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PlayTopEntity item) {
        ImageLoader.loadAutoDefault(item.getUserAvatar(), helper.getView(R.id.iv_avatar));
        LinearLayout llLayout = helper.getView(R.id.ll_parent);
        // mutate() gives this row its own drawable state, so the alpha does not spread to other
        // views sharing the same background resource. 20 of 255 is about 8% opacity.
        llLayout.getBackground().mutate().setAlpha(20);//设置0~255
        // The cast assumes ll_parent's background is a GradientDrawable. The drawable returned
        // here is the one just mutated, so the setColor in setHeadline also affects only this row.
        GradientDrawable gradientDrawable = (GradientDrawable) llLayout.getBackground();
        setHeadline(item, gradientDrawable, helper.getView(R.id.tv_content));
    }

    /**
     * Each known topType puts the user name in #FF4D79 and a highlighted part in #9A1BF9, joined
     * by string resources, and sets a matching color resource. Any other topType matches no case,
     * so a recycled row keeps its previous text and color.
     */
    public void setHeadline(PlayTopEntity item, GradientDrawable gradientDrawable, TextView tvContent) {
        switch (item.getTopType()) {
            case 101:
                String content = "<font color='#FF4D79'>" + " " + item.getUserName() + "</font>" + getContext().getString(R.string.play_passed) + " " + "<font color='#9A1BF9'>" + item.getSkillName() + " </font>" + getContext().getString(R.string.play_certification);
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorSkill));
                tvContent.setText(Html.fromHtml(content));
                break;
            case 201:
                tvContent.setText(Html.fromHtml("<font color='#FF4D79'>" + " " +
                        item.getUserName() + "</font>" + getContext().getString(R.string.play_top_tips)
                        + " " + "<font color='#9A1BF9'>" + item.getSkillName() + " " + "</font>" + getContext().getString(R.string.play_top_service)));
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPlay));
                break;
            case 301:
                tvContent.setText(Html.fromHtml("<font color='#FF4D79'>" + " " +
                        item.getUserName() + "</font>" + getContext().getString(R.string.play_pass) + " " + "<font color='#9A1BF9'>" + item.getSkillName() + " " + "</font>，" + getContext().getString(R.string.play_made_money_format, item.getIncome())));
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorOrder));
                break;
            case 401:
                // For 401 the highlighted part is the play_head_dynamic string instead of a skill
                // name.
                tvContent.setText(Html.fromHtml("<font color='#FF4D79'>" + " " +
                        item.getUserName() + "</font>" + getContext().getString(R.string.play_head_publish) + " "
                        + "<font color='#9A1BF9'>" + getContext().getString(R.string.play_head_dynamic) + " " + "</font>"));
                gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPublish));
                break;
        }
    }
}
