/*
 * Holds string items with no layout id and binds no views. The constructor is protected, so only
 * subclasses or classes in this package can create it.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeadlineTopMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }

    protected HeadlineTopMsgAdapter() {
        super(0);
    }
}
