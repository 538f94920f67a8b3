/*
 * Fills one row per gift-sending record: the sender's avatar, name and age badge, the send time,
 * the quantity and the gift icon.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.LoverGiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class LoverGiftsAdapter extends BaseQuickAdapter<LoverGiftEntity, BaseViewHolder> {
    public LoverGiftsAdapter() {
        super(R.layout.item_lover_gift);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LoverGiftEntity data) {
        // The launcher icon resource is passed to the center-crop options used for the sender
        // avatar.
        ImageLoader.loadAutoWithOptions(data.getBlessUserAvatar(), (ImageView) helper.getView(R.id.item_lover_gift_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_lover_gift_name, data.getBlessUserName());
        helper.setText(R.id.item_lover_gift_sex, String.valueOf(data.getBlessUserAge()));
        // The age badge is a single view: its text is the age, and its background is the male icon
        // for sex 1 and the female icon for any other value.
        helper.setBackgroundResource(R.id.item_lover_gift_sex, data.getBlessUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        // The send time is formatted as year.month.day hours:minutes and inserted into the
        // resource pattern with String.format.
        helper.setText(R.id.item_lover_gift_time, String.format(ResourceUtils.getString(R.string.lover_gifts_send_time), XDateUtils.formatMillisToDate(data.getCreateTime(), "yyyy.MM.dd HH:mm")));
        // Quantity is prefixed with x, so 3 reads "x3".
        helper.setText(R.id.item_lover_gift_number, "x" + data.getGiftQuantity());
        ImageLoader.loadAutoWithOptions(data.getGiftIcon(), (ImageView) helper.getView(R.id.item_lover_gift_icon), ImageLoader.centerCropOptions());
    }
}
