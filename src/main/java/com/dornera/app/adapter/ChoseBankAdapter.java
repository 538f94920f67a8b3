/*
 * Lists bank cards for selection, showing the bank name, a fixed prefix string followed by the
 * masked card number and card type, the bank logo with a default drawable, and a mark on the
 * selected entry.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BankListEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

public class ChoseBankAdapter extends BaseQuickAdapter<BankListEntity.ListBean, BaseViewHolder> {
    public ChoseBankAdapter(List<BankListEntity.ListBean> list) {
        super(R.layout.item_bank_chose,list);
    }

    @Override
    public void convert(BaseViewHolder helper, BankListEntity.ListBean item) {
        helper.setText(R.id.item_bank_name,item.getBankName());
        // The prefix, mask and type are joined with no separators between them.
        helper.setText(R.id.item_bank_type, ResourceUtils.getString(R.string.weihao)+item.getCardNoMask()+item.getCardType());
        // setVisible keeps the mark's space when it is hidden, so rows keep the same width whether
        // selected or not.
        helper.setVisible(R.id.item_bank_selcet,item.isSelect());
        // Until the logo loads, or if it cannot load, the default bank drawable is shown.
        ImageLoader.loadAutoWithOptions(item.getBankLogo(), (ImageView) helper.getView(R.id.item_bank_avatar),
                ImageLoader.centerCropResOptions(R.drawable.icon_bank_logo_default));
    }
}
