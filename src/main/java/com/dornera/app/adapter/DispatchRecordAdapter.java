/*
 * Binds finished dispatch records: skill icon and name, the service user's and the boss user's
 * name and number, the price with its unit description, and the finish time formatted as
 * "yyyy-MM-dd HH:mm:ss".
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class DispatchRecordAdapter extends BaseQuickAdapter<DispatchOrderEntity, BaseViewHolder> {

    public DispatchRecordAdapter() {
        super(R.layout.item_dispatch_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DispatchOrderEntity item) {
        ImageLoader.loadAutoTransparent(item.getSkillIcon(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_skill_name, item.getSkillName());
        // Both getServiceUser() and getBossUser() must be non-null, because their fields are read
        // directly.
        helper.setText(R.id.tv_service_name, ResourceUtils.formatString(R.string.service_name_format, item.getServiceUser().getUserName(), item.getServiceUser().getUserNo()));
        helper.setText(R.id.tv_place_name, ResourceUtils.formatString(R.string.place_name_format, item.getBossUser().getUserName(), item.getBossUser().getUserNo()));
        helper.setText(R.id.tv_fee, ResourceUtils.formatString(R.string.dis_fee_format, item.getOrderPrice(), item.getSkillUnitDesc()));
        // The finish time is passed in as milliseconds and formatted with the given pattern.
        helper.setText(R.id.tv_time, XDateUtils.formatMillisToDate(item.getFinishOrderTime(), "yyyy-MM-dd HH:mm:ss"));
    }
}
