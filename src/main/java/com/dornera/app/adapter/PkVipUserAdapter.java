/*
 * Shows exactly three seats of top users for one PK side. setNewInstance pads or trims the
 * incoming list to three, reversing it for side 1. convert then draws either a bordered avatar or
 * an empty-seat drawable, plus a seat number.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserSimpleInfo;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import x.lib.utils.XDpUtil;
import x.lib.view.image.round.RoundedImageView;

public class PkVipUserAdapter extends BaseQuickAdapter<UserSimpleInfo, BaseViewHolder> {

    /**
     * 1 is the left side, with blue border and badge; any other value is the right side.
     */
    public int side;

    public PkVipUserAdapter(int side) {
        super(R.layout.item_pk_vip_user);
        this.side = side;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserSimpleInfo item) {
        RoundedImageView userAvatar = helper.getView(R.id.item_user_avatar);
        // A seat counts as filled only when its userId is non-empty; padded placeholders have
        // none.
        if (!TextUtils.isEmpty(item.getUserId())) {
            userAvatar.setBorderWidth((float) XDpUtil.dp2px(1));
            userAvatar.setBorderColor(Color.parseColor(side == 1 ? "#4ca5fe" : "#ff66ae"));
            ImageLoader.loadAutoWithOptions(item.getUserAvatar(), userAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        } else {
            userAvatar.setBorderWidth(0f);
            userAvatar.setImageResource(side == 1 ? R.drawable.pk_seat_left : R.drawable.pk_seat_right);
        }
        helper.setBackgroundResource(R.id.item_user_number, side == 1 ? R.drawable.oval_4ca : R.drawable.oval_ff6);
        // Side 1's list was reversed, so its numbers count down: position 0 shows "3" and position
        // 2 shows "1". The other side shows position + 1.
        helper.setText(R.id.item_user_number, "" + (side == 1 ? (3 - helper.getLayoutPosition()) : (helper.getLayoutPosition() + 1)));
        helper.setGone(R.id.item_user_number, TextUtils.isEmpty(item.getUserId()));
    }

    /**
     * 保持只有 3 个人
     */
    @Override
    public void setNewInstance(@Nullable List<UserSimpleInfo> list) {
        // A null list becomes three empty placeholders, so three empty seats are drawn.
        if (list == null) {
            list = new ArrayList<>();
            list.add(new UserSimpleInfo());
            list.add(new UserSimpleInfo());
            list.add(new UserSimpleInfo());
        }
        // size is captured before padding, so a list of 1 gets 2 placeholders. A non-null list is
        // padded in place, so the caller's list grows.
        int size = list.size();
        for (int i = 0; i < 3 - size; i++) {
            list.add(new UserSimpleInfo());
        }
        if (list.size() > 3) {
            // subList is a view of the original list, so the reverse below also reorders the first
            // three elements of the caller's list.
            list = list.subList(0, 3);
        }

        if (side == 1) {
            Collections.reverse(list);
        }
        super.setNewInstance(list);
    }
}
