/*
 * Binds a score list row with a rank number, name, formatted assist score with a heart icon, and
 * avatar. The two heart drawables are prepared once in the constructor and shared by every row.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ScoreEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XArithUtil;

public class ScoreAdapter extends BaseQuickAdapter<ScoreEntity, BaseViewHolder> {

    public Drawable normalHeartDrawable, selectedHeartDrawable;

    public ScoreAdapter(List<ScoreEntity> data) {
        super(R.layout.item_score, data);

        // setCompoundDrawables draws using each drawable's bounds, so both hearts are given their
        // minimum size here, once, before any row is bound.
        normalHeartDrawable = ResourceUtils.getDrawable(R.drawable.icon_blind_heart);
        normalHeartDrawable.setBounds(0, 0, normalHeartDrawable.getMinimumWidth(), normalHeartDrawable.getMinimumHeight());
        selectedHeartDrawable = ResourceUtils.getDrawable(R.drawable.icon_blind_heart_y);
        selectedHeartDrawable.setBounds(0, 0, selectedHeartDrawable.getMinimumWidth(), selectedHeartDrawable.getMinimumHeight());
    }

    @Override
    public void convert(BaseViewHolder helper, ScoreEntity item) {
        // Numbering is the layout position plus 3, so the row at position 0 shows 3.
        helper.setText(R.id.item_score_number, String.valueOf(helper.getLayoutPosition() + 3));
        helper.setText(R.id.item_score_name, item.getUserName());
        TextView tvScore = helper.getView(R.id.item_score_value);
        tvScore.setText(XArithUtil.scale(item.getAssistScore()));
        // A negative assist score gets the selected heart, and zero or positive scores get the
        // normal one.
        tvScore.setCompoundDrawables(item.getAssistScore() < 0 ? selectedHeartDrawable : normalHeartDrawable, null, null, null);
        // The launcher icon is the placeholder while the avatar loads.
        ImageLoader.loadAuto(item.getUserAvatar(), helper.getView(R.id.item_score_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }

    @Override
    public int getItemCount() {
        // Reports the rows the adapter actually holds.
        return super.getItemCount();
    }
}
