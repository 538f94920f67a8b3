/*
 * Binds area-code rows, showing both the country and English names for items flagged as China and
 * only the English name otherwise. The code is shown with a leading plus, so an area code of 44
 * appears as "+44".
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AreaCodeENtity;
import com.wangcheng.olive.R;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeENtity, BaseViewHolder> {

    public AreaCodeAdapter(List<AreaCodeENtity> data) {
        super(R.layout.item_area_code, data);
    }

    @Override
    public void convert(BaseViewHolder helper, AreaCodeENtity item) {
        // Visibility of the second line is set in both branches because a recycled row may have
        // been bound to the other kind of item.
        if (item.isChina()) {
            helper.setText(R.id.tv_country_one, item.getCountry());
            helper.setText(R.id.tv_country_two, item.getEnglishName());
            helper.setVisible(R.id.tv_country_two, true);
        } else {
            helper.setText(R.id.tv_country_one, item.getEnglishName());
            helper.setVisible(R.id.tv_country_two, false);
        }
        helper.setText(R.id.tv_country_code, "+" + item.getAreaCode());
    }
}
