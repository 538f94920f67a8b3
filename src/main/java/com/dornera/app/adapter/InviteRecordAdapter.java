/*
 * Binds invite records to rows showing the invitee's avatar, name, wealth-level badge, a recharge
 * coin and the invite time.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.InviteRecordEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordEntity, BaseViewHolder> {

    public InviteRecordAdapter(List<InviteRecordEntity> data) {
        super(R.layout.item_invite_record, data);
    }

    @Override
    public void convert(BaseViewHolder holder, InviteRecordEntity item) {
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.item_invite_code_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_invite_code_name, item.getUserName());
        // The wealth icon is set as the view's background rather than its image source.
        holder.getView(R.id.item_invite_code_level).setBackgroundResource(ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));

        // The coin shows only when getHasRecharged() is exactly 1 and is hidden for any other
        // value.
        holder.setVisible(R.id.item_invite_code_coin, item.getHasRecharged() == 1);
        // The invite time in milliseconds is shown to the minute, as yyyy-MM-dd HH:mm.
        holder.setText(R.id.item_invite_code_time, XDateUtils.formatMillisToDate(item.getInviteTime(),"yyyy-MM-dd HH:mm"));
    }
}
