/*
 * Binds text entries into item_oteher_seting_2 rows as tags, showing each entry's content and
 * setting the tag view's selected state from the entry's select flag on every bind.
 */
package com.dornera.app.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SingelConentEntity;
import com.wangcheng.olive.R;

public class OtherSeting2Adapter extends BaseQuickAdapter<SingelConentEntity, BaseViewHolder> {
    public OtherSeting2Adapter() {
        super(R.layout.item_oteher_seting_2);
    }

    @Override
    public void convert(BaseViewHolder helper, SingelConentEntity item) {
        helper.setText(R.id.tv_assess_tag, item.getContent());
        TextView tvContent = helper.getView(R.id.tv_assess_tag);
        tvContent.setSelected(item.isSelect());
    }
}
