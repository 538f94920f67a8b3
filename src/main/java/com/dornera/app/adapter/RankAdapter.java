/*
 * Binds contribution-ranking rows. Entries without a userId hide the whole row. Positions 0–2 get
 * a tag image and a medal icon beside the rank, and later positions get a numeric rank. The value
 * line shows label, amount and coin name, with the amount part in red.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RankEntity;
import com.dornera.app.widget.include.IncludeUserTag;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import x.lib.viewtext.XTextViewSetSpan;
import x.lib.viewtext.XTextViewUtil;

public class RankAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RankEntity item) {
        // Placeholder entries with an empty userId hide the row and skip every other binding.
        if (TextUtils.isEmpty(item.getUserId())) {
            helper.setVisible(R.id.item_rank_layout, false);
            return;
        }
        // Positions 0, 1 and 2 map to tags 1, 2 and 3; later rows clear the image so a recycled
        // view does not keep an old tag.
        if (helper.getLayoutPosition() < 3) {
            helper.setImageResource(R.id.item_rank_iv_tag, helper.getLayoutPosition() == 0 ? R.drawable.live_rank_tag_1 : helper.getLayoutPosition() == 1 ? R.drawable.live_rank_tag_2 : R.drawable.live_rank_tag_3);
        } else {
            helper.setImageDrawable(R.id.item_rank_iv_tag, null);
        }
        // Re-shows the row, because a recycled holder may have been hidden by the early return
        // above.
        helper.setVisible(R.id.item_rank_layout, true);
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_rank_iv_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_rank_tv_name, item.getUserName());
        IncludeUserTag tag = new IncludeUserTag(helper.getView(R.id.item_rank_layout), R.id.item_rank_tags);
        tag.setWealthLevel(item.getWealthLevel());
        tag.setNobleLevel(item.getNobleLevel());
        String label = ResourceUtils.getString(R.string.contribute);
        // For example, label "贡献" and amount 150 give "贡献 150 " followed by COIN_NAME.
        String tx = label + " " + item.getAmount() + " " + Constants.COIN_NAME;
        TextView tv_value = helper.getView(R.id.item_rank_tv_value);
        // The span runs from label.length() to the start of COIN_NAME. With label of length 2 and
        // amount 150, the span covers 2 to 7, which is " 150 ".
        XTextViewSetSpan setSpan = new XTextViewSetSpan(tv_value,
                tx
        );
        setSpan.setForegroundColorSpan(
                label.length(),
                tx.length() - Constants.COIN_NAME.length(),
                ResourceUtils.getColor(R.color.txt_red));
        setSpan.show();

        TextView tv_rank = helper.getView(R.id.item_rank_tv_rank);
        // Text and drawables are cleared first so a recycled row does not keep a medal or number
        // from its earlier position.
        tv_rank.setText("");
        tv_rank.setCompoundDrawables(null, null, null, null);
        if (helper.getLayoutPosition() == 0) {
            XTextViewUtil.setDrawable(getContext(), tv_rank, R.drawable.icon_rank_1, 1, 0);
        } else if (helper.getLayoutPosition() == 1) {
            XTextViewUtil.setDrawable(getContext(), tv_rank, R.drawable.icon_rank_2, 1, 0);
        } else if (helper.getLayoutPosition() == 2) {
            XTextViewUtil.setDrawable(getContext(), tv_rank, R.drawable.icon_rank_3, 1, 0);
        } else {
            // Position 3 shows "4", matching the three medal slots above it.
            tv_rank.setText("" + (helper.getLayoutPosition() + 1));
        }
    }

    protected RankAdapter() {
        super(0);
    }
}
