/*
 * Binds a selectable ring tile from a bag entry that wraps a props record. The entry carries the
 * check flag, and the wrapped record supplies the icon, name and exchange price.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.PropsEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LoverRingAdapter extends BaseQuickAdapter<BagItem<PropsEntity>, BaseViewHolder> {

    public LoverRingAdapter() {
        super(R.layout.item_lover_ring);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BagItem<PropsEntity> data) {
        helper.itemView.setBackgroundResource(data.is_check() ? R.drawable.bg_lover_gift_check : R.drawable.bg_lover_gift);
        ImageLoader.loadAutoWithOptions(data.getItem().getPropsIcon(), (ImageView) helper.getView(R.id.ring_icon), ImageLoader.centerCropOptions());
        helper.setText(R.id.ring_name, data.getItem().getPropsName());
        // The exchange price and the name of the WalletTypeEnum matching its price type are joined
        // without a separator.
        helper.setText(R.id.ring_coin, data.getItem().getPropsExPrice() + WalletTypeEnum.toEnum(data.getItem().getPropsExPriceType()).getName());
    }
}
