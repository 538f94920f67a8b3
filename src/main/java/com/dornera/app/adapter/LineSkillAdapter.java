/*
 * Lists skill entries with icon, name, tag, price per unit and an order button, and passes order
 * taps to the abstract doClick.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillAuthEntity;
import com.dornera.app.entity.SkillUnit;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XOnClickListener;

public abstract class LineSkillAdapter extends BaseQuickAdapter<SkillAuthEntity, BaseViewHolder> {

    /**
     * When true, the order button stays hidden on every row.
     */
    private boolean mIsSelf;

    public LineSkillAdapter(boolean isSelf) {
        super(R.layout.item_line_skill, null);
        mIsSelf = isSelf;
    }

    @Override
    public void convert(BaseViewHolder helper, SkillAuthEntity item) {
        ImageLoader.loadAutoWithOptions(item.getSkillIcon(), (ImageView) helper.getView(R.id.item_line_skill_icon), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_line_skill_name, item.getSkillName());
        helper.setText(R.id.item_line_skill_tag, item.getSkillTagName());
        // The text reads as the order price, the coin name, a slash, and the value of the
        // SkillUnit matching the entry's unit code.
        helper.setText(R.id.item_line_skill_price, item.getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(item.getUnit()).getValue());
        // Shown only to other users when orderStatus is 1; setVisible hides with INVISIBLE, which
        // keeps the space and does not receive taps.
        helper.setVisible(R.id.item_line_skill_order, !mIsSelf && item.getOrderStatus() == 1);
        helper.getView(R.id.item_line_skill_order).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The position is read at tap time, so it matches the row's current place in the
                // list.
                LineSkillAdapter.this.doClick(helper.getLayoutPosition(), item);
            }
        });
    }

    public abstract void doClick(int position, SkillAuthEntity item);
}
