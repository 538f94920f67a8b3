/*
 * Binds gift-ranking rows into item_gift_rank: rank number, avatar, name, last update time as
 * "yyyy-MM-dd HH:mm:ss", and send count through the gift_unit_foramt string.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.PavRankEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDateUtils;

/*
礼物排行榜
 ** */
public class GiftRankAdapter extends BaseQuickAdapter<PavRankEntity, BaseViewHolder> {

    public GiftRankAdapter() {
        super(R.layout.item_gift_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PavRankEntity item) {
        helper.setText(R.id.tv_rank,""+item.getRank());
        ImageLoader.loadAutoTransparent(item.getUserAvatar(), helper.getView(R.id.iv_avatar));
        // The title view is shown only for rank 1 and gone for every other rank.
        helper.getView(io.rong.imkit.R.id.tv_title).setVisibility(item.getRank() == 1?View.VISIBLE: View.GONE);
        helper.setText(R.id.tv_name,item.getUserName());
        // updateTime is a boxed number, unwrapped with longValue before being formatted as
        // milliseconds.
        helper.setText(R.id.tv_time,XDateUtils.formatMillisToDate(item.getUpdateTime().longValue(),"yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_num,getContext().getString(R.string.gift_unit_foramt,""+item.getSendNum()));
    }
}
