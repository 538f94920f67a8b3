/*
 * Binds share targets, where the first row is always the chat hall entry and every later row is a
 * user. The invite button's color and background depend only on is_invited.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SocialEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShareUserAdapter extends BaseQuickAdapter<SocialEntity, BaseViewHolder> {

    public ShareUserAdapter(@Nullable List<SocialEntity> data) {
        super(R.layout.item_share_user, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder h, SocialEntity item) {
        // Position 0 ignores the item's avatar and name and shows the fixed global-chat icon and
        // hall title, using share/shared wording instead of invite/invited.
        if (h.getLayoutPosition() == 0) {
            h.setImageResource(R.id.item_user_avatar, R.drawable.icon_chat_global);
            h.setText(R.id.item_user_name, ResourceUtils.getString(R.string.tab_chat_hall));
            h.setTextColor(R.id.item_user_name, ResourceUtils.getColor(R.color.txt_b63));
            h.setText(R.id.item_user_invite, ResourceUtils.getString(item.is_invited() ? R.string.shared : R.string.share));
        } else {
            // The avatar placeholder depends on the user's sex through avatarOptions.
            ImageLoader.loadAuto(item.getUserAvatar(), h.getView(R.id.item_user_avatar), ImageLoader.avatarOptions(item.getUserSex()));
            h.setText(R.id.item_user_name, item.getUserName());
            h.setTextColor(R.id.item_user_name, ResourceUtils.getColor(x.lib.R.color.txt_303));
            h.setText(R.id.item_user_invite, ResourceUtils.getString(item.is_invited() ? R.string.invited : R.string.invite));
        }

        // An invited item gets the grey text and grey stroke, and any other item gets red.
        h.setTextColor(R.id.item_user_invite, ResourceUtils.getColor(item.is_invited() ? x.lib.R.color.txt_909 : R.color.txt_red));
        h.setBackgroundResource(R.id.item_user_invite, item.is_invited() ? R.drawable.stroke_ccc_c25 : R.drawable.stroke_ff4_c25);
    }
}
