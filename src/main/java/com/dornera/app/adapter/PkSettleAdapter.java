/*
 * Binds each contributor of a finished PK battle to a rank row for one side. The constructor fixes
 * side and isReversed, and convert reads both for every row. side picks the blue (#409fff) or pink
 * (#ff4d79) background, text colors and medal drawables. isReversed shifts every position rule up
 * by one: it moves the threshold between medal icon and numeric rank, the number shown, and which
 * positions get medals.
 */
package com.dornera.app.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.message.RtcBattleRoomInStatusMsg;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * PK 结算界面连麦 adapter
 */
public class PkSettleAdapter extends BaseQuickAdapter<RtcBattleRoomInStatusMsg.BattleVip, BaseViewHolder> {

    /**
     * 1 selects the left-side drawables and #409fff; any other value selects the right-side ones.
     */
    public int side;
    /**
     * When true, layout position n shows rank text "n"; when false it shows "n + 1".
     */
    public boolean isReversed;

    /**
     * @param side       1左边，其他为右边
     * @param isReversed 为 true 时名次从位置 1 开始
     */
    public PkSettleAdapter(int side, boolean isReversed) {
        super(R.layout.item_pk_rank);
        this.side = side;
        this.isReversed = isReversed;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RtcBattleRoomInStatusMsg.BattleVip item) {
        helper.itemView.setBackgroundResource(side == 1 ? R.drawable.shape_409fff_t10_c4 : R.drawable.shape_ff4d79_t10_c4);
        // With isReversed false, positions 0–2 show the medal icon and position 3 shows the number
        // "4". With true, positions up to 3 show the icon and position 4 shows "4".
        int pos = isReversed ? 3 : 2;
        helper.setVisible(R.id.item_pk_rank_number_icon, helper.getLayoutPosition() <= pos);
        int topPos = isReversed ? 3 : 2;
        helper.setVisible(R.id.item_pk_rank_number, helper.getLayoutPosition() > topPos);
        helper.setText(R.id.item_pk_rank_number, "" + (isReversed ? helper.getLayoutPosition() : (helper.getLayoutPosition() + 1)));
        helper.setTextColor(R.id.item_pk_rank_number, Color.parseColor(side == 1 ? "#409fff" : "#ff4d79"));

        helper.setTextColor(R.id.item_pk_rank_name, Color.parseColor(side == 1 ? "#409fff" : "#ff4d79"));
        helper.setTextColor(R.id.item_pk_rank_score, Color.parseColor(side == 1 ? "#409fff" : "#ff4d79"));
        // Avatar, name and score are filled only when the user card is present.
        if (item.getUserCardVO() != null) {
            ImageLoader.loadAutoWithOptions(item.getUserCardVO().getUserAvatar(), helper.getView(R.id.item_pk_rank_avatar),
                    ImageLoader.avatarOptions(item.getUserCardVO().getUserSex()));
            helper.setText(R.id.item_pk_rank_name, item.getUserCardVO().getUserName());
            helper.setText(R.id.item_pk_rank_score, ResourceUtils.getString(R.string.contribute) + "  " + item.getScore());
        }

        // The medal image is chosen with the same one-step offset as the visibility thresholds
        // above.
        if (helper.getLayoutPosition() == (isReversed ? 1 : 0)) {
            helper.setImageResource(R.id.item_pk_rank_number_icon, side == 1 ? R.drawable.pk_rank_l_1 : R.drawable.pk_rank_r_1);
        } else if (helper.getLayoutPosition() == (isReversed ? 2 : 1)) {
            helper.setImageResource(R.id.item_pk_rank_number_icon, side == 1 ? R.drawable.pk_rank_l_2 : R.drawable.pk_rank_r_2);
        } else if (helper.getLayoutPosition() == (isReversed ? 3 : 2)) {
            helper.setImageResource(R.id.item_pk_rank_number_icon, side == 1 ? R.drawable.pk_rank_l_3 : R.drawable.pk_rank_r_3);
        }
    }
}
