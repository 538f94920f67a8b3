/*
 * Shows each area's name in one text view, colored red_end when the area is selected and txt_999
 * otherwise.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AreaEntity;
import com.wangcheng.olive.R;

public class ProvinceAdapter extends BaseQuickAdapter<AreaEntity, BaseViewHolder> {
    /**
     * Passes 0 as the layout id. The constructor is protected, so only the package or a subclass
     * can create it.
     */
    protected ProvinceAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, AreaEntity item) {
        helper.setText(R.id.tv_assess_tag, item.getAreaName());
        helper.setTextColor(R.id.tv_assess_tag, item.isSelect() ?
                getContext().getResources().getColor(R.color.red_end)
                : getContext().getResources().getColor(x.lib.R.color.txt_999));
    }
}
