/*
 * Lists wish records in one of two modes chosen by the public isCompleted flag. In completed mode
 * each row shows a completion time; otherwise it shows a status switch instead. Both modes show
 * gift icon, name with progress, and the first reward from the item's JSON reward list. The caller
 * should set the flag before the list binds.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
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

import x.lib.utils.XDateUtils;
import x.lib.utils.XJSONUtils;

/**
 * 心愿值记录
 */
public class WishRecordAdapter extends BaseQuickAdapter<WishEntity, BaseViewHolder> {
    /**
     * Public and defaults to completed mode; changing it affects only rows bound afterwards.
     */
    public boolean isCompleted = true;
    public WishRecordAdapter() {
        super(R.layout.item_dialog_wisn_record);
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, WishEntity item) {
        // The switch and the time view are opposites: completed rows hide the switch, pending rows
        // hide the time.
        helper.setGone(R.id.item_vow_switch, isCompleted);
        helper.setGone(R.id.item_vow_time, !isCompleted);
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), (ImageView) helper.getView(R.id.item_vow_icon), ImageLoader.centerCropOptions());
        // Progress is appended to the name, so 3 of 10 gifts reads as the name followed by
        // "（3/10）".
        helper.setText(R.id.item_vow_name, item.getGiftName()+"（"+item.getCurrentNum()+"/"+item.getGiftNum()+"）");
        if(!TextUtils.isEmpty(item.getWishReward())){
            // Only the first entry of the parsed reward array is shown, prefixed with "x".
            List<WishRewardEntity> wishRewardEntityList = XJSONUtils.fromJson(item.getWishReward(), new TypeToken<List<WishRewardEntity>>(){}.getType());
            if(wishRewardEntityList.size()>0){
                ImageLoader.loadAutoWithOptions(wishRewardEntityList.get(0).getRewardIcon(), (ImageView) helper.getView(R.id.item_vow_award_icon), ImageLoader.centerCropOptions());
                helper.setText(R.id.item_vow_award_content, "x" + wishRewardEntityList.get(0).getRewardNum());
            }
        }
        if(!isCompleted){
            final Switch switchView = helper.getView(R.id.item_vow_switch);
            // Status 1 shows the switch on; any other status shows it off.
            switchView.setChecked(item.getStatus() == 1 ? true : false);
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!buttonView.isPressed()){
                        return;
                    }
                }
            });
        }else{
            // The date and time are split across two lines by turning the single space in the
            // formatted value into a newline.
            helper.setText(R.id.item_vow_time, XDateUtils.formatMillisToDate(item.getCompleteTime(),"yyyy-MM-dd HH:mm:ss").replace(" ","\n"));
        }
    }
}
