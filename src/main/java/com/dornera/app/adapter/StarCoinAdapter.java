/*
 * Lists coin records: a title built from the remark text, a signed balance change, and a formatted
 * creation time. A remark holding a link of the form [label](name) is rewritten to show only the
 * label, which is made clickable in red; a tap hands the name to the subclass through onLinkClick.
 * A remark that cannot be parsed falls back to plain text and is reported to Bugly as a caught
 * exception.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.CoinRecordEntity;
import com.tencent.bugly.crashreport.CrashReport;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;
import x.lib.viewtext.XClickableSpan;
import x.lib.viewtext.XTextViewSetSpan;

public abstract class StarCoinAdapter extends BaseQuickAdapter<CoinRecordEntity, BaseViewHolder> {

    public StarCoinAdapter() {
        super(R.layout.item_star_coin);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, CoinRecordEntity item) {
        // Only "[" and ")" are checked here; a missing "]" makes indexOf return -1 and the
        // substring for the label throw, which the catch handles.
        if (item.getHisRemarks().contains("[") && item.getHisRemarks().contains(")")) {
            try {
                // For "pay [abc](x9) ok": clickName is "[abc](x9)", name is "x9", replace is
                // "abc", and s becomes "pay abc ok" with the span over indices 4 to 7.
                String clickName = item.getHisRemarks().substring(item.getHisRemarks().indexOf("["), item.getHisRemarks().indexOf(")") + 1);
                String name = item.getHisRemarks().substring(item.getHisRemarks().indexOf("(") + 1, item.getHisRemarks().indexOf(")"));
                String replace = item.getHisRemarks().substring(item.getHisRemarks().indexOf("[") + 1, item.getHisRemarks().indexOf("]"));
                String s = item.getHisRemarks().replace(clickName, replace);
                TextView textView = helper.getView(io.rong.imkit.R.id.tv_title);
                // A transparent highlight stops the tapped span from being painted with the
                // default highlight color.
                textView.setHighlightColor(ResourceUtils.getColor(x.lib.R.color.transparent));
                XTextViewSetSpan spanText = new XTextViewSetSpan(textView, s);
                // The span covers the first occurrence of the label in s, which comes before the
                // rewritten link if the same text also appears earlier in the remark.
                spanText.setTextClickSpan(s.indexOf(replace), s.indexOf(replace) + replace.length(), new XClickableSpan(textView.getContext(), R.color.txt_red, new XOnClickListener() {
                    @Override
                    public void onXClick(View v) {
                        onLinkClick(name);
                    }
                })).show();
            } catch (Exception ex) {
                helper.setText(io.rong.imkit.R.id.tv_title, item.getHisRemarks());
                CrashReport.postCatchedException(new Exception("item.getHisRemarks() = " + item.getHisRemarks() + " " + ex.getMessage()));
            }
        } else {
            helper.setText(io.rong.imkit.R.id.tv_title, item.getHisRemarks());
        }

        String balanceValue = item.getBalanceValue();
        if (TextUtils.isEmpty(balanceValue)) {
            helper.setText(R.id.tv_content, "");
        } else {
            // Any "-" in the value marks a spend, which is shown unchanged; otherwise a "+" is
            // prefixed, so "20" reads "+20". Each case has its own color.
            if (balanceValue.contains("-")) {
                helper.setText(R.id.tv_content, balanceValue).setTextColor(R.id.tv_content, Color.parseColor("#FFB273"));
            } else {
                helper.setText(R.id.tv_content, "+" + balanceValue).setTextColor(R.id.tv_content, Color.parseColor("#FF64D6"));
            }
        }

        helper.setText(R.id.tv_desc, XDateUtils.formatMillisToDate(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

    }

    public abstract void onLinkClick(String name);
}
