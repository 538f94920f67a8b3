/*
 * Binds gifts not yet lit into item_gift_not_light, showing icon, name, a "now/limit" progress bar
 * and text, plus one gray star per gift level built at bind time.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDpUtil;

/*
礼物未点亮显示
 ** */
public class GiftNotLightAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public GiftNotLightAdapter() {
        super(R.layout.item_gift_not_light);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftEntity item) {
        ImageLoader.loadAutoTransparent(item.getGiftIcon(), helper.getView(R.id.iv_gift_icon));
        helper.setText(R.id.tv_gift_name,item.getGiftName());
        helper.setText(R.id.tv_progress,item.getNowStep()+"/"+item.getLimitNum());
        ProgressBar pb = helper.getView(R.id.progress);
        // Max is set from the item's own limit before progress, e.g. 3 of 10 fills 30 percent.
        pb.setMax(item.getLimitNum());
        pb.setProgress(item.getNowStep());
        LinearLayout ll_star = helper.getView(R.id.ll_star);
        // Clearing first stops stars piling up when a recycled row is rebound.
        ll_star.removeAllViews();
        for (int i = 0; i < item.getGiftLevel(); i++) {
            ImageView img = new ImageView(getContext());
            img.setImageResource(R.drawable.icon_star_gray);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // addView gives the image default LinearLayout params, which is why the cast on the
            // next line only works after adding it.
            ll_star.addView(img);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
            params.height = XDpUtil.dp2px(8);
            params.width = XDpUtil.dp2px(8);
            // The gap depends on the row's position, not the star index: stars in row 0 get no
            // margin, stars in other rows all get 2 dp.
            if (helper.getLayoutPosition() != 0) {
                params.leftMargin = XDpUtil.dp2px(2);
            }
            img.setLayoutParams(params);
        }
    }

}
