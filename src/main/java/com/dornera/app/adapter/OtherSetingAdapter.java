package com.dornera.app.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SingelConentEntity;

import x.lib.utils.XDpUtil;

/**
 * Single-choice list of one profile field's options: one row per option, the selected one in
 * the accent colour, bold and ticked. The rows are built in code.
 */
public class OtherSetingAdapter extends BaseQuickAdapter<SingelConentEntity, BaseViewHolder> {

    public OtherSetingAdapter() {
        super(0);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDpUtil.dp2px(52)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(XDpUtil.dp2px(16), 0, XDpUtil.dp2px(16), 0);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return createBaseViewHolder(row);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SingelConentEntity item) {
        TextView row = (TextView) helper.itemView;
        // Set on every bind so a recycled row does not keep an earlier item's selection.
        row.setSelected(item.isSelect());
        row.setText(item.isSelect() ? item.getContent() + "  ✓" : item.getContent());
        row.setTextColor(item.isSelect() ? 0xffff4d79 : 0xff303133);
        row.setTypeface(null, item.isSelect() ? Typeface.BOLD : Typeface.NORMAL);
    }
}
