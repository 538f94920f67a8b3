/*
 * Lists wish tasks with a gift icon, name, progress count, an optional first reward and an on/off
 * switch. Only switch changes the user makes by touch are passed to the subclass, together with
 * the task id and gift name. The status value decides both the switch's checked state and whether
 * it is shown.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.WishRewardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XJSONUtils;

/**
 * 心愿中心列表
 */
public abstract class WishCenterAdapter extends BaseQuickAdapter<WishEntity, BaseViewHolder> {

    public WishCenterAdapter() {
        super(R.layout.item_wish_center);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final WishEntity item) {
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), (ImageView) helper.getView(R.id.item_vow_icon), ImageLoader.centerCropOptions());
        final Switch switchView = helper.getView(R.id.item_vow_switch);
        // Status 1 means on; any other value shows the switch off.
        switchView.setChecked(item.getStatus() == 1 ? true : false);
        // Status 2 hides the switch but keeps its space in the layout.
        switchView.setVisibility(item.getStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        helper.setText(R.id.tv_progress, "（"+item.getCurrentNum()+"/"+item.getGiftNum()+"）");
        // Stays false unless a first reward is bound, so rows without one hide both reward views.
        boolean hasReward = false;
        if(!TextUtils.isEmpty(item.getWishReward())){
            // wishReward holds a JSON array, and only its first reward is shown. An empty array
            // hides the reward views.
            List<WishRewardEntity> wishRewardEntityList = XJSONUtils.fromJson(item.getWishReward(), new TypeToken<List<WishRewardEntity>>(){}.getType());
            if(wishRewardEntityList.size()>0){
                ImageLoader.loadAutoWithOptions(wishRewardEntityList.get(0).getRewardIcon(), (ImageView) helper.getView(R.id.item_vow_award_icon), ImageLoader.centerCropOptions());
                helper.setText(R.id.item_vow_award_content, "*" + wishRewardEntityList.get(0).getRewardNum());
                hasReward = true;
            }
        }
        // Set on every bind so a recycled row does not keep a previous item's reward.
        helper.setVisible(R.id.item_vow_award_icon, hasReward);
        helper.setVisible(R.id.item_vow_award_content, hasReward);
        // setChecked above runs before this new listener is attached, so it can fire the listener
        // left from the row's previous item.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only presses by the user pass; changes made while binding, which may come from
                // an old listener, are ignored.
                if (!buttonView.isPressed()){
                    return;
                }
                onSwitchCheckedChanged(switchView, item.getWishTaskId(), item.getGiftName(), isChecked);
            }
        });
    }

    /**
     * Receives the switch itself, so the subclass can change its state after handling the request.
     */
    public abstract void onSwitchCheckedChanged(Switch switchView, String wishTaskId, String giftName, boolean isChecked);
}
