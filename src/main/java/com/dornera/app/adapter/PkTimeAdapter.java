/*
 * Shows each PK duration option's config name and passes its select flag to the TextView's
 * selected state, so the layout's state drawables can style the chosen option.
 */
package com.dornera.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.PkTimeEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class PkTimeAdapter extends BaseQuickAdapter<PkTimeEntity, BaseViewHolder> {

    public PkTimeAdapter() {
        super(R.layout.item_pk_time);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PkTimeEntity item) {
        helper.setText(R.id.tv_content, item.getConfigName());
        TextView tv = helper.getView(R.id.tv_content);
        tv.setSelected(item.isSelect());
    }
}
