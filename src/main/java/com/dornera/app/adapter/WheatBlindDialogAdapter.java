/*
 * Lists the users on seats in a blind-date room dialog. Rows are numbered from 1, and the
 * logged-in user's row shows a "me" marker instead of its number. Sex is shown with a boy or girl
 * icon, which is hidden when sex is unknown.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

public class WheatBlindDialogAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public WheatBlindDialogAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.itme_wheat_dialog_blind, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SeatUserEntity item) {
        // The number is the layout position plus one, so the first row shows 1.
        holder.setText(R.id.item_wheat_nums, String.valueOf(holder.getLayoutPosition() + 1));
        // The current user's id comes from the locally stored user record. A match hides the
        // number and shows the "me" marker.
        if (item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            holder.setVisible(R.id.item_wheat_nums, false);
            holder.setVisible(R.id.item_wheat_me, true);
        } else {
            holder.setVisible(R.id.item_wheat_nums, true);
            holder.setVisible(R.id.item_wheat_me, false);
        }
        holder.setText(R.id.item_wheat_name, item.getUserName());
        // The sex icon is hidden when sex is null or 0.
        holder.setVisible(R.id.item_wheat_sex, item.getUserSex() != null && item.getUserSex() != 0);
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) holder.getView(R.id.item_wheat_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        // When the icon is visible, 1 picks the boy icon and any other nonzero value picks the
        // girl icon. Null and 0 also map to the boy icon, but the view is hidden then.
        holder.setImageResource(R.id.item_wheat_sex, item.getUserSex() == null ||
                item.getUserSex() == 0 || item.getUserSex() == 1 ?
                R.drawable.icon_boy_blind : R.drawable.icon_girl_blind);
    }
}
