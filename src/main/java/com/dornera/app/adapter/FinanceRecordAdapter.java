/*
 * Binds coin-record rows into item_finance, turning a bracketed marker in the remark into a red
 * clickable span whose parameter goes to the subclass's onRemarkClick. The direction set at
 * construction picks the sign and colour of every value: 0 gives blue with no prefix, anything
 * else red with a "+" prefix.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.CoinRecordEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

public abstract class FinanceRecordAdapter extends BaseQuickAdapter<CoinRecordEntity, BaseViewHolder> {

    /**
     * Read on every bind, so a new value applies to rows bound after the change.
     */
    public int direction;

    public FinanceRecordAdapter(int direction, List<CoinRecordEntity> list) {
        super(R.layout.item_finance, list);
        this.direction = direction;
    }

    @Override
    public void convert(BaseViewHolder holder, CoinRecordEntity item) {
        String remarks = item.getHisRemarks();
        int open = remarks.indexOf("["), close = remarks.indexOf("]"), paren = remarks.indexOf("("), end = remarks.indexOf(")");
        // The marker form is "[text](param)"; this check needs a '[' that comes before both ']'
        // and ')', and a ')' after '('. For "Gift from [Ann](42)" the pieces below become idText
        // "[Ann](42)", param "42", showText "Ann" and showTitle "Gift from Ann".
        if (open >= 0 && open < close && open < end && paren < end) {
            String idText = item.getHisRemarks().substring(item.getHisRemarks().indexOf("["), item.getHisRemarks().indexOf(")") + 1);
            String param = item.getHisRemarks().substring(item.getHisRemarks().indexOf("(") + 1, item.getHisRemarks().indexOf(")"));
            String showText = item.getHisRemarks().substring(item.getHisRemarks().indexOf("[") + 1, item.getHisRemarks().indexOf("]"));
            String showTitle = item.getHisRemarks().replace(idText, showText);
            TextView titleView = holder.getView(R.id.item_finance_tv_title);
            titleView.setHighlightColor(ResourceUtils.getColor(x.lib.R.color.transparent));
            // The span starts at the first occurrence of showText in the rewritten title and runs
            // for its length; the transparent highlight set above keeps a tap from painting a
            // background.
            new XTextViewSetSpan(titleView, showTitle)
                    .setTextClickSpan(showTitle.indexOf(showText), showTitle.indexOf(showText) + showText.length(), new XClickableSpan(titleView.getContext(), R.color.txt_red, new XOnClickListener() {
                        @Override
                        public void onXClick(View v) {
                            onRemarkClick(param);
                        }
                    })).show();
        } else {
            holder.setText(R.id.item_finance_tv_title, item.getHisRemarks());
        }
        holder.setText(R.id.item_finance_tv_value, (direction == 0 ? "" : "+") + item.getBalanceValue());
        holder.setTextColor(R.id.item_finance_tv_value, ResourceUtils.getColor(direction == 0 ? R.color.txt_blue : R.color.txt_red));
        holder.setText(R.id.item_finance_tv_time, XDateUtils.formatMillisToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 点击了 标识
     */
    public abstract void onRemarkClick(String id);

}
