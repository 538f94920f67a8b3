/*
 * Binds each sound-effect entity into an item_sound_effect row, showing its name and introduction
 * plus a state label. The label's text, color and selected state follow the entity's selection
 * flag. The adapter only reads that flag, so the caller has to change it and refresh the row
 * before the label switches.
 */
package com.dornera.app.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MusicEffectEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

public class MusicEffectAdapter extends BaseQuickAdapter<MusicEffectEntity, BaseViewHolder> {


    public MusicEffectAdapter(@Nullable List<MusicEffectEntity> data) {
        super(R.layout.item_sound_effect, data);

    }

    @Override
    public void convert(BaseViewHolder helper, MusicEffectEntity entity) {
        helper.setText(R.id.item_effect_name,entity.getName());
        helper.setText(R.id.item_effect_introduction,entity.getIntroduction());
        TextView textView = helper.getView(R.id.item_effect_state);
        // Both branches set the text, the color and the selected state together, so a recycled row
        // never keeps the label of the entity it showed before.
        if (entity.isSelcet()){
            textView.setText(ResourceUtils.getString(R.string.cancel_use));
            textView.setTextColor(ResourceUtils.getColor(x.lib.R.color.txt_909));
            textView.setSelected(true);
        }else {
            textView.setText(ResourceUtils.getString(R.string.use));
            textView.setTextColor(ResourceUtils.getColor(R.color.txt_red));
            textView.setSelected(false);
        }
    }
}
