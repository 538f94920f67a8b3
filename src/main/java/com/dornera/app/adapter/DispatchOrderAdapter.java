/*
 * Binds seat entries for choosing whom to dispatch an order to. An entry is either unavailable,
 * shown as an empty seat or a faded occupied seat, or available, where selection adds an avatar
 * ring and tick. Only isDisabled == 0 enables the parent view, and only isDisabled == 1 takes the
 * unavailable look.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.DisSkillEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class DispatchOrderAdapter extends BaseQuickAdapter<DisSkillEntity, BaseViewHolder> {

    public DispatchOrderAdapter() {
        super(R.layout.item_dispatch_order);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DisSkillEntity item) {
        helper.getView(R.id.ll_parent).setEnabled(item.getIsDisabled() == 0);
        if (item.getIsDisabled() == 1) {
            // Unavailable entries always drop the selection ring and tick.
            helper.getView(R.id.rl_avatar).setBackground(null);
            helper.setGone(R.id.iv_select, true);
            // A user object with an empty id is treated as an empty seat: seat icon, a label built
            // from the seat number, full opacity, and the skill tag gone.
            if (item.getUser() != null && TextUtils.isEmpty(item.getUser().getUserId())) {
                ((ImageView) helper.getView(R.id.iv_avatar)).setImageResource(R.drawable.icon_seat_auction);
                helper.getView(R.id.ll_parent).setAlpha(1f);
                helper.setText(R.id.tv_name, ResourceUtils.formatString(R.string.item_mai_format, String.valueOf(item.getSeatNo())));
                helper.setGone(R.id.tv_skill_name, true);
            } else {
                helper.getView(R.id.tv_skill_name).setBackgroundResource(R.drawable.bg_gray_c2);
                helper.setText(R.id.tv_skill_name, item.getUser().getUserTag());
                helper.setGone(R.id.tv_skill_name, false);
                // Occupied but unavailable seats are faded to 40% opacity and show the user's tag
                // on a grey background.
                helper.getView(R.id.ll_parent).setAlpha(0.4f);
                helper.setText(R.id.tv_name, item.getUser().getUserName());
                ImageLoader.loadAutoDefault(item.getUser().getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
            }
        } else {
            // Selected entries get the ring background; unselected ones clear it, since holders
            // are recycled.
            Drawable background = item.isSelect() ? ResourceUtils.getDrawable(R.drawable.bg_dis_avatar) : null;
            helper.getView(R.id.rl_avatar).setBackground(background);
            helper.setVisible(R.id.iv_select, item.isSelect());
            helper.getView(R.id.ll_parent).setAlpha(1f);
            helper.getView(R.id.tv_skill_name).setBackgroundResource(R.drawable.bg_tv_dis_purple);
            ImageLoader.loadAutoDefault(item.getUser().getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_skill_name, item.getUser().getUserTag());
            helper.setText(R.id.tv_name, item.getUser().getUserName());
            // Makes the tag visible again after the empty-seat branch may have set it gone on this
            // recycled holder.
            helper.setVisible(R.id.tv_skill_name, true);
        }
    }
}
