/*
 * Binds dispatch-hall order rows: skill icon and name, required service gender, a status label and
 * colour, source room, price, and an optional remark. Status 1 selects one label and colour, and
 * every other status selects the other pair. Gender 1 and 2 map to the man and woman strings, and
 * any other value to the default string, all through one format.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class DispatchHallAdapter extends BaseQuickAdapter<DispatchOrderEntity, BaseViewHolder> {

    public DispatchHallAdapter() {
        super(R.layout.item_dis_hall_order);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DispatchOrderEntity item) {
        ImageLoader.loadAutoTransparent(item.getSkillIcon(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_skill_name, item.getSkillName());
        setGenderText((TextView) helper.getView(R.id.tv_gender), item.getServiceGender());
        // Status 1 uses the order_filter_9 string, and any other status shows new_order.
        helper.setText(R.id.tv_status, ResourceUtils.getString(item.getStatus() == 1 ? R.string.order_filter_9 : R.string.new_order));
        // The colour follows the same status test as the label; both constants are full ARGB
        // values with opaque alpha.
        helper.setTextColor(R.id.tv_status, item.getStatus() == 1 ? 0xFF909399 : 0xFF5D26FF);
        helper.setText(R.id.tv_room, String.format(ResourceUtils.getString(R.string.from_office_room), item.getRoomName()));
        helper.setText(R.id.tv_fee, ResourceUtils.formatString(R.string.dispa_coin_name_format, item.getOrderPrice()));
        // The remark view is gone when the description is null or empty, but its text is still set
        // below.
        helper.setGone(R.id.tv_remark, TextUtils.isEmpty(item.getOrderDesc()));
        helper.setText(R.id.tv_remark, ResourceUtils.formatString(R.string.dispatch_remark, item.getOrderDesc()));
    }

    /**
     * Every branch sets the text, so a recycled view never keeps an old value.
     */
    public final void setGenderText(TextView tv, int gender) {
        switch (gender) {
            case 1:
                tv.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.man)));
                break;
            case 2:
                tv.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.woman)));
                break;
            default:
                tv.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.gender_default)));
                break;
        }
    }
}
