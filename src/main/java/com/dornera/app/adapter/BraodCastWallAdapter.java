/*
 * Binds broadcast-wall entries into rows and picks the texts by showType: 0 is a gift between two
 * named users, 1 a gift with a remark, 2 opening a guard, and 4 or 5 a charm or wealth ranking
 * entry. The avatar is loaded before the switch, so every row gets it. Each case stops early when
 * a name it needs is empty and leaves the rest of the row as it was. Any other showType sets only
 * the avatar.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RelatinoEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

public class BraodCastWallAdapter extends BaseQuickAdapter<RelatinoEntity, BaseViewHolder> {
    public BraodCastWallAdapter() {
        super(R.layout.item_braod_cast_wall);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RelatinoEntity item) {
        // The avatar loads for every type, including rows that break out of the switch early.
        ImageLoader.loadAutoTransparent(item.getUserAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        switch (item.getShowType()) {
            case 0:
            {
                // Both names are required because the top line formats the sender and the target
                // together.
                if (TextUtils.isEmpty(item.getUserName()) || TextUtils.isEmpty(item.getTargetUserName())) {
                    break;
                }
                holder.setText(R.id.tv_action, getContext().getString(R.string.onlookers));
                holder.setText(R.id.tv_top_tips, ResourceUtils.formatString(R.string.board_name_second_format, item.getUserName(), item.getTargetUserName()));
                holder.setVisible(R.id.iv_gift_icon, true);
                ImageLoader.loadAutoTransparent(item.getIconUrl(), (ImageView) holder.getView(R.id.iv_gift_icon));
                // The cost value is concatenated with "" so the format gets a string, while the
                // cost number is passed unchanged.
                holder.setText(R.id.tv_botom_tips, getContext().getString(R.string.board_gift_format, item.getCostNum(), item.getCostValue() + ""));
                break;
            }
            case 1:
            {
                // Only the user name is checked here. The remark fills the second slot of the
                // format even if it is empty.
                if (TextUtils.isEmpty(item.getUserName())) {
                    break;
                }
                holder.setText(R.id.tv_action, getContext().getString(R.string.onlookers));
                holder.setText(R.id.tv_top_tips, ResourceUtils.formatString(R.string.board_name_third_format, item.getUserName(), item.getRemark()));
                holder.setVisible(R.id.iv_gift_icon, true);
                ImageLoader.loadAutoTransparent(item.getIconUrl(), (ImageView) holder.getView(R.id.iv_gift_icon));
                holder.setText(R.id.tv_botom_tips, getContext().getString(R.string.board_gift_format, item.getCostNum(), item.getCostValue() + ""));
                break;
            }
            case 2: //开通守护
            {
                if (TextUtils.isEmpty(item.getUserName())) {
                    break;
                }
                holder.setText(R.id.tv_action, getContext().getString(R.string.open_guard_title));
                holder.setText(R.id.tv_top_tips, ResourceUtils.formatString(R.string.board_name_fourth_format, item.getUserName(), item.getRemark()));
                holder.setVisible(R.id.iv_gift_icon, true);
                ImageLoader.loadAutoTransparent(item.getIconUrl(), (ImageView) holder.getView(R.id.iv_gift_icon));
                // The guard line uses the second gift format and passes only the cost number, with
                // no cost value.
                holder.setText(R.id.tv_botom_tips, getContext().getString(R.string.board_gift_format_second, item.getCostNum()));
                break;
            }
            // Cases 4 and 5 share one body. The bottom text picks the charm or wealth list label
            // by testing showType against 4.
            case 4://魅力榜
            case 5: //财富榜
            {
                if (TextUtils.isEmpty(item.getUserName())) {
                    break;
                }
                holder.setText(R.id.tv_top_tips, ResourceUtils.formatString(R.string.board_name_format, item.getUserName()));
                holder.setGone(R.id.iv_gift_icon, false);
                holder.setText(R.id.tv_botom_tips, getContext().getString(R.string.board_gift_second_format, item.getShowType() == 4 ? getContext().getString(R.string.charm_list) : getContext().getString(R.string.rich_list)));
                // This call runs after the earlier setGone(false), so for ranking rows the gift
                // icon ends up gone.
                holder.setGone(R.id.iv_gift_icon, true);
                holder.setText(R.id.tv_action, getContext().getString(R.string.see));

            }
            // This break closes the shared 4/5 block, so control never reaches past it.
            break;
        }
    }
}
