/*
 * Lists a user's skills with icon, name, tag, price per unit and an order button, and leaves
 * doClick to subclasses to handle taps on that button. The public hideOrder flag hides the button
 * on every row. When it is false, the button shows only for skills whose order status is 1.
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

public abstract class UserSkillAdapter extends BaseQuickAdapter<SkillAuthEntity, BaseViewHolder> {
    /**
     * Public and read on every bind, so changing it affects rows bound afterwards.
     */
    public boolean hideOrder;

    public UserSkillAdapter(boolean hideOrder) {
        super(R.layout.item_user_skill, null);
        this.hideOrder = hideOrder;
    }

    @Override
    public void convert(BaseViewHolder holder, SkillAuthEntity skill) {
        ImageLoader.loadAutoWithOptions(skill.getSkillIcon(), (ImageView) holder.getView(R.id.item_user_skill_icon), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_user_skill_name, skill.getSkillName());
        holder.setText(R.id.item_user_skill_tag, skill.getSkillTagName());
        // The price text joins the order price, the coin name, a slash and the unit label, which
        // is the unit code mapped through SkillUnit.toEnum.
        holder.setText(R.id.item_user_skill_price, skill.getOrderPrice() + Constants.COIN_NAME + "/" + SkillUnit.toEnum(skill.getUnit()).getValue());
        holder.setVisible(R.id.item_user_skill_order, !hideOrder && skill.getOrderStatus() == 1);
        // A listener is set on every bind and replaces the one left from the row's previous item.
        // The position is read at click time, not at bind time.
        holder.getView(R.id.item_user_skill_order).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                doClick(holder.getLayoutPosition(), skill);
            }
        });
    }

    public abstract void doClick(int pos, SkillAuthEntity skill);
}
