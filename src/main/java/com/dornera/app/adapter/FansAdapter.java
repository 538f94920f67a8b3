/*
 * Shows ranked fan rows: a two-digit rank from the row position, avatar, name, amount with the
 * coin name, join time as "MM-dd HH:mm", and a wealth level badge set as a background resource.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FansEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

public class FansAdapter extends BaseQuickAdapter<FansEntity, BaseViewHolder> {

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected FansAdapter() {
        super(R.layout.item_fans);
    }

    @Override
    public void convert(BaseViewHolder holder, FansEntity entity) {
        // The rank is the 1-based layout position, zero-padded below ten. Position 2 shows "03",
        // and position 11 shows "12".
        int pos = holder.getLayoutPosition() + 1;
        holder.setText(R.id.item_fans_no, String.valueOf(pos < 10 ? "0" + pos : pos));
        ImageLoader.loadAuto(entity.getUserAvatar(), (ImageView) holder.getView(R.id.item_fans_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_fans_name, entity.getUserName());
        holder.setText(R.id.item_fans_coin, entity.getAmount() + Constants.COIN_NAME);
        // The join time is treated as milliseconds, so a value in seconds would show the wrong
        // date.
        holder.setText(R.id.item_fans_time, XDateUtils.formatMillisToDate(entity.getJoinTime(), "MM-dd HH:mm"));

        holder.setBackgroundResource(R.id.item_fans_level, ResourceUtils.getWealthLevelIcon(entity.getWealthLevel()));

    }
}
