/*
 * Shows bank cards in item_bank_list rows: bank name, card type, a masked card number and a logo,
 * with a default image as fallback. Behind each card is a left-to-right two-color gradient with 8
 * dp rounded corners. The gradient comes from the item's comma-separated background color string,
 * or from a fixed pink-to-red pair when that string is empty.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BankListEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDpUtil;

public class MyBankAdapter extends BaseQuickAdapter<BankListEntity.ListBean, BaseViewHolder> {

    public MyBankAdapter(List<BankListEntity.ListBean> data) {
        super(R.layout.item_bank_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankListEntity.ListBean item) {
        helper.setText(R.id.item_bank_name, item.getBankName());
        helper.setText(R.id.item_bank_type, item.getCardType());
        // Three fixed groups of asterisks are put in front of the masked tail from the entity, so
        // "1234" shows as "**** **** **** 1234".
        helper.setText(R.id.item_card_no, ("**** **** **** " + item.getCardNoMask()));
        ImageLoader.loadAutoWithOptions(item.getBankLogo(), (ImageView) helper.getView(R.id.item_bank_avatar), ImageLoader.centerCropResOptions(R.drawable.icon_bank_logo_default));

        RelativeLayout rl = helper.getView(R.id.item_bank_rl);
        // The fallback gradient uses the same orientation and corner radius as the parsed one, so
        // cards without their own colors keep the same shape.
        if (TextUtils.isEmpty(item.getBackgroundColor())) {
            int[] colors = {Color.parseColor("#FD8B74"), Color.parseColor("#F34E77")};
            GradientDrawable linearGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            linearGradient.setCornerRadius(XDpUtil.dp2px(8.0F));
            rl.setBackground(linearGradient);
        } else {
            // Only the first two comma-separated parts are parsed as colors. For example,
            // "#112233,#445566" gives #112233 on the left and #445566 on the right, and any parts
            // after the second are ignored.
            String[] split = item.getBackgroundColor().split(",");
            int[] colors = {Color.parseColor(split[0]), Color.parseColor(split[1])};
            GradientDrawable linearGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            linearGradient.setCornerRadius(XDpUtil.dp2px(8.0F));//设置圆角

            rl.setBackground(linearGradient);
        }


    }
}
