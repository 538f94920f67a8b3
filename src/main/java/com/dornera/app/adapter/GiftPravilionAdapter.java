/*
 * Binds gift-pavilion rows into item_layout_gift_pravilion with icon, winner avatar, name and one
 * star per gift level, giving the first row its own background. An optional limit, toggled through
 * setLimit or enableLimit, caps the reported item count so only the first rows appear.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDpUtil;

public class GiftPravilionAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public GiftPravilionAdapter() {
        super(R.layout.item_layout_gift_pravilion);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftEntity item) {
        // Position 0 gets shape_gift_first_bg; every other row gets the regular shape.
        helper.getView(R.id.cl_parent).setBackgroundResource(helper.getLayoutPosition() == 0 ? R.drawable.shape_gift_first_bg : R.drawable.shape_gift_pravil);
            helper.setText(R.id.tv_gift_name,item.getGiftName());
            ImageLoader.loadAutoTransparent(item.getGiftIcon(), helper.getView(R.id.iv_gift_icon));
            ImageLoader.loadAutoTransparent(item.getWinnerAvatar(), helper.getView(R.id.iv_avatar));
            LinearLayout ll_star = helper.getView(R.id.ll_star);
            // Stars are rebuilt on each bind at 8 dp square, with a 2 dp left margin on all stars
            // outside row 0.
            ll_star.removeAllViews();
            for (int i = 0; i < item.getGiftLevel(); i++) {
                ImageView img = new ImageView(getContext());
                img.setImageResource(R.drawable.icon_item_star);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ll_star.addView(img);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) img.getLayoutParams();
                params.height = XDpUtil.dp2px(8);
                params.width = XDpUtil.dp2px(8);
                if (helper.getLayoutPosition() != 0) {
                    params.leftMargin = XDpUtil.dp2px(2);
                }
                img.setLayoutParams(params);
            }
    }
    /**
     * Cap used only while limited is true; default 4.
     */
    public int limitCount = 4;
    public boolean limited;

    /**
     * Calls notifyDataSetChanged so the list redraws with the new count right away.
     */
    public final void setLimit(boolean limit,int limitSize){
        this.limited = limit;
        this.limitCount = limitSize;
        notifyDataSetChanged();
    }

    public void enableLimit(boolean limit){
        setLimit(limit, 4);
    }

    @Override
    public int getItemCount() {
        // With limited on, 10 gifts and limitCount 4 the count is 4; with 3 gifts it stays 3,
        // since the cap only applies above it.
        if (limited&&super.getItemCount()>limitCount) {
            //限制显示的数目
            return limitCount;
        }
        return super.getItemCount();
    }
}
