/*
 * Lists dispatch orders in item_ondis rows: skill name and icon, the service gender wanted, the
 * price, an optional remark, and the ordering user's name with a marker for a user who has left.
 * setGenderText turns the numeric gender code into a formatted label and is public, so it can be
 * reused for other TextViews.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.DispatchOrderEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class OnDisListAdapter extends BaseQuickAdapter<DispatchOrderEntity, BaseViewHolder> {
    public OnDisListAdapter() {
        super(R.layout.item_ondis);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DispatchOrderEntity item) {
        helper.setText(R.id.tv_skill_name, item.getSkillName());
        TextView tvGender = helper.getView(R.id.tv_gender);
        setGenderText(tvGender, item.getServiceGender());
        // The price goes into a format resource as its argument, so the currency wording comes
        // from the resource, not from this code.
        helper.setText(R.id.tv_fee, ResourceUtils.formatString(R.string.dispa_coin_name_format, item.getOrderPrice()));

        // The remark view is hidden when the description is empty, but its text is still set each
        // time, so showing it again needs no separate step.
        helper.setGone(R.id.tv_remark, TextUtils.isEmpty(item.getOrderDesc()));
        helper.setText(R.id.tv_remark, ResourceUtils.formatString(R.string.dispatch_remark, item.getOrderDesc()));

        helper.setText(R.id.tv_name, item.getUser().getUserName());
        // The "has left" marker shows only when the user's isInRoom value is 0; any other value
        // hides it.
        helper.setVisible(R.id.tv_has_leave,item.getUser().getIsInRoom()==0);
        ImageLoader.loadAutoTransparent(item.getSkillIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }

    /**
     * Gender 1 maps to "man" and 2 to "woman"; any other code, such as 0, uses the default label.
     * Every case goes through gender_format, so the prefix stays the same.
     */
    public final void setGenderText(TextView textView, int gender) {
        switch (gender) {
            case 1:
                textView.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.man)));
                break;
            case 2:
                textView.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.woman)));
                break;
            default:
                textView.setText(ResourceUtils.formatString(R.string.gender_format, ResourceUtils.getString(R.string.gender_default)));
                break;
        }
    }

}
