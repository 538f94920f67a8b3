/*
 * Shows a grid of reward gifts, each with its icon, its price followed by the coin name, and its
 * name. One cell is marked as selected. selectedPosition is read during binding, and
 * setSelectedPosition updates it and rebinds every row. getSelectedItem reads the item at that
 * same index.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioRewardGiftsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

public class AudioRewardAdapter extends BaseQuickAdapter<AudioRewardGiftsEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first gift is selected until the user picks another.
     */
    public int selectedPosition = 0;

    public AudioRewardAdapter() {
        super(R.layout.item_audio_reward_gift);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioRewardGiftsEntity item) {
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), helper.getView(R.id.iv_gift_icon),
                ImageLoader.centerCropResOptions(x.lib.R.color.transparent));

        // The price is joined directly to the localized coin name, so a price of 10 shows as 10
        // followed by that string.
        helper.setText(R.id.tv_reward_price, item.getGiftPrice() + ResourceUtils.getString(R.string.coin_name));

        helper.setText(R.id.tv_reward_name, item.getGiftName());

        // Compares against the layout position at bind time, so the indicator follows whichever
        // row currently sits at selectedPosition.
        helper.setVisible(R.id.view_selected, selectedPosition == helper.getLayoutPosition());
    }

    public AudioRewardGiftsEntity getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound rather than just two, so both the old and the new selection
        // indicator update without tracking the previous index.
        notifyItemRangeChanged(0, getItemCount());
    }

}
