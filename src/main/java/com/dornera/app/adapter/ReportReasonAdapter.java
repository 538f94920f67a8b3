/*
 * Lists report reasons as rows whose radio button mirrors each entry's is_check flag.
 */
package com.dornera.app.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ReportEntity;
import com.wangcheng.olive.R;

import java.util.List;

public class ReportReasonAdapter extends BaseQuickAdapter<ReportEntity, BaseViewHolder> {

    public ReportReasonAdapter(List<ReportEntity> models) {
        super(R.layout.item_report, models);
    }

    @Override
    public void convert(BaseViewHolder helper, ReportEntity item) {
        helper.setText(R.id.item_report_title, item.getReasonValue());
        RadioButton radioButton = helper.getView(R.id.item_report_radio);
        radioButton.setChecked(item.is_check());
        // The radio button is made non-clickable so taps reach the row instead. Its checked state
        // therefore changes only when the data changes and the row is bound again.
        radioButton.setClickable(false);
    }
}
