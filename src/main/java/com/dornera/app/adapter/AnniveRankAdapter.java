/*
 * Binds ranking rows whose layout depends on rankMode. In mode 902 a row shows the room number and
 * hides the title badge. In any other mode it hides the id text and shows a badge chosen from the
 * rank. rankMode is read on each bind, so setRankMode must come before the data is shown or be
 * followed by a refresh.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AnniversarEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class AnniveRankAdapter extends BaseQuickAdapter<AnniversarEntity, BaseViewHolder> {
    public int rankMode;

    public AnniveRankAdapter() {
        super(R.layout.item_annniver_rank);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AnniversarEntity item) {
        helper.setText(R.id.tv_rank, String.valueOf(item.getRank()));
        ImageLoader.loadAutoTransparent(item.getImgUrl(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_family_name, item.getName());
        // In non-902 modes an id is written here but the view is hidden two lines later. In mode
        // 902 the room number set here is set again below.
        helper.setText(R.id.tv_family_id, rankMode == 902 ? item.getRoomNo() : item.getId());
        helper.setVisible(R.id.iv_familey_title, rankMode != 902);
        helper.setVisible(R.id.tv_family_id, rankMode == 902);
        if (rankMode == 902) {
            helper.setText(R.id.tv_family_id, item.getRoomNo());
        } else {
            ((ImageView) helper.getView(R.id.iv_familey_title)).setImageResource(getRankDrawable(item.getRank()));
        }
    }

    public void setRankMode(int rankMode) {
        this.rankMode = rankMode;
    }

    /**
     * Ranks 1 to 4 get their own badge. Any other rank, including 0, negatives or 5 and above,
     * gets the fifth badge.
     */
    public final int getRankDrawable(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.icon_first_family;
            case 2:
                return R.drawable.icon_second_family;
            case 3:
                return R.drawable.icon_third_family;
            case 4:
                return R.drawable.icon_fourth_family;
            default:
                return R.drawable.icon_fifh_family;
        }
    }
}
