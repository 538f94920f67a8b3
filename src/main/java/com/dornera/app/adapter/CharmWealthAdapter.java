/*
 * Adapter over strings built with layout id 0 and an empty convert, so binding sets nothing.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CharmWealthAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }

    protected CharmWealthAdapter() {
        super(0);
    }
}
