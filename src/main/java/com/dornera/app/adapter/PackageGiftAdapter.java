/*
 * Binds owned gift bag items into item_package_gift rows with the held quantity, gift icon, name
 * and expiry.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class PackageGiftAdapter extends BaseQuickAdapter<BagItem<GiftEntity>, BaseViewHolder> {
    public PackageGiftAdapter(List<BagItem<GiftEntity>> data) {
        super(R.layout.item_package_gift, data);
    }

    @Override
    public void convert(BaseViewHolder holder, BagItem<GiftEntity> item) {
        holder.setText(R.id.item_package_gift_num, String.valueOf(item.getQuantity()));
        ImageLoader.loadAutoDefault(item.getItem().getGiftIcon(), (ImageView) holder.getView(R.id.item_package_gift_icon));
        holder.setText(R.id.item_package_gift_name, item.getItem().getGiftName());
        // An expire time of -1 shows the perpetual string rather than a blank; any other value
        // goes to formatSeconds.
        holder.setText(R.id.item_package_gift_time, item.getExpireTime() == -1 ? ResourceUtils.getString(R.string.perpetual) : XDateUtils.formatSeconds(item.getExpireTime()));
    }
}
