/*
 * Shows withdraw amounts as a single-choice list whose selection is held as a row position in the
 * adapter. Binding compares each row's position with that index to set the selected state and the
 * check image. Changing the selection redraws every row, so the old and new rows both update.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.WithdrawInfo;
import com.wangcheng.olive.R;

public class WithdrawItemsAdapter extends BaseQuickAdapter<WithdrawInfo, BaseViewHolder> {

    /**
     * Defaults to 0, so the first item starts selected.
     */
    public int selectedPosition = 0;

    public WithdrawItemsAdapter() {
        super(R.layout.item_withdraw_items);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WithdrawInfo item) {
        // Uses the row's layout position, so the selection follows positions rather than items.
        final boolean selected = selectedPosition == holder.getLayoutPosition();
        ((ConstraintLayout) holder.getView(R.id.cl_content)).setSelected(selected);
        holder.setGone(R.id.iv_img, !selected)
                .setText(R.id.tv_withdraw_amount, String.valueOf(item.getAmount()));
    }

    public WithdrawInfo getSelectedItem() {
        // Returns null when the list is empty or the index is outside it.
        return getItemOrNull(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every row is rebound because the previously selected row is not tracked.
        notifyItemRangeChanged(0, getItemCount());
    }
}
