/*
 * Binds withdrawal records into item_out_record rows: creation time, requested amount, tax, amount
 * actually paid and review status. The walletType given at construction picks the label for the
 * requested amount on every row. The apply status picks both the status text and its color.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.WithdrawEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class OutRecordAdapter extends BaseQuickAdapter<WithdrawEntity, BaseViewHolder> {
    /**
     * Compared with WalletTypeEnum.STAR_COIN's value; any other value gets the other wallet's
     * label.
     */
    public int walletType;

    public OutRecordAdapter(List<WithdrawEntity> data, int walletType) {
        super(R.layout.item_out_record, data);
        this.walletType = walletType;
    }

    @Override
    public void convert(BaseViewHolder holder, WithdrawEntity item) {
        holder.setText(R.id.item_out_record_time, XDateUtils.formatMillisToDate(item.getHisCreateTime(), "yyyy-MM-dd HH:mm"));
        holder.setText(R.id.item_out_record_number, (walletType == WalletTypeEnum.STAR_COIN.getValue() ? ResourceUtils.getString(R.string.wallet_out_coin_number) : ResourceUtils.getString(R.string.wallet_out_chen_number)) + " " + item.getAmount());
        // Money lines append the yuan string directly, so a tax of 5 shows as the tax label, then
        // 5, then the unit.
        holder.setText(R.id.item_out_record_sui, getContext().getString(R.string.personal_income_tax) + item.getTaxAmount() + getContext().getString(R.string.yuan));
        holder.setText(R.id.item_out_record_amount, item.getActualAmount() + getContext().getString(R.string.yuan));
        // Three-way choice: RESOLVE gives the passed text, REJECT gives the rejected text, and any
        // other status counts as awaiting review. The next line maps the same three cases to
        // green, red and the coin color.
        holder.setText(R.id.item_out_record_status, item.getApplyStatus() == Constants.WalletWithdrawHisApplyStatus.RESOLVE ? getContext().getString(R.string.have_passed) : item.getApplyStatus() == Constants.WalletWithdrawHisApplyStatus.REJECT ? getContext().getString(R.string.rejected_out) : getContext().getString(R.string.to_be_audited));
        holder.setTextColor(R.id.item_out_record_status, ResourceUtils.getColor(item.getApplyStatus() == Constants.WalletWithdrawHisApplyStatus.RESOLVE ? R.color.txt_green : item.getApplyStatus() == Constants.WalletWithdrawHisApplyStatus.REJECT ? R.color.txt_red : R.color.txt_coin));
    }
}
