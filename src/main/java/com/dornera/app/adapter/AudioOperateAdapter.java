/*
 * Binds each operate entry to a list row that shows its icon resource and text label, chaining
 * both setters on the holder. No other state is kept.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioOperateEntity;
import com.wangcheng.olive.R;

public class AudioOperateAdapter extends BaseQuickAdapter<AudioOperateEntity, BaseViewHolder> {

    public AudioOperateAdapter() {
        super(R.layout.item_audio_operate);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioOperateEntity item) {
        helper.setImageResource(R.id.iv_img, item.icon)
                .setText(io.rong.imkit.R.id.tv_title, item.text);
    }
}
