/*
 * Renders wishes as rows showing a gift icon, the name with progress, the first reward, and either
 * a toggle or a completion time. In read-only mode the switch is always gone and the time is
 * shown. Otherwise status 1 checks the switch, status 2 swaps the switch for the time, and toggles
 * made by the user go to the subclass's onSwitchChanged.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.WishEntity;
import com.dornera.app.entity.WishRewardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;
import x.lib.utils.XJSONUtils;

public abstract class VowAdapter extends BaseQuickAdapter<WishEntity, BaseViewHolder> {
    public boolean readOnly;

    public VowAdapter(boolean readOnly) {
        super(R.layout.item_vow);
        this.readOnly = readOnly;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, WishEntity wish) {
        // These are the defaults for the mode. The editable branch below then overrides visibility
        // according to status.
        holder.setGone(R.id.item_vow_switch, readOnly);
        holder.setGone(R.id.item_vow_time, !readOnly);

        ImageLoader.loadAutoWithOptions(wish.getGiftIcon(), (ImageView) holder.getView(R.id.item_vow_icon), ImageLoader.centerCropOptions());
        // Uses full-width brackets, so 3 collected out of 10 shows as name（3/10）.
        holder.setText(R.id.item_vow_name, wish.getGiftName() + "（" + wish.getCurrentNum() + "/" + wish.getGiftNum() + "）");

        // Clearing the reward icon and text first stops a recycled row from showing the previous
        // wish's reward when this wish has none.
        holder.setImageDrawable(R.id.item_vow_award_icon, null);
        holder.setText(R.id.item_vow_award_content, "");
        if (!TextUtils.isEmpty(wish.getWishReward())) {
            // The reward field is a JSON array parsed with Gson's TypeToken, and only its first
            // entry is shown.
            List<WishRewardEntity> list = XJSONUtils.fromJson(wish.getWishReward(), new TypeToken<List<WishRewardEntity>>() {
                    }.getType()
            );
            if (list.size() > 0) {
                ImageLoader.loadAutoWithOptions(list.get(0).getRewardIcon(), (ImageView) holder.getView(R.id.item_vow_award_icon), ImageLoader.centerCropOptions());
                holder.setText(R.id.item_vow_award_content, "x" + list.get(0).getRewardNum());
            }
        }

        if (!readOnly) {
            Switch switchView = holder.getView(R.id.item_vow_switch);
            switchView.setChecked(wish.getStatus() == 1);
            // Status 2 hides the switch and shows the completion time instead, overriding the
            // defaults set at the top.
            holder.setGone(R.id.item_vow_switch, wish.getStatus() == 2);
            holder.setVisible(R.id.item_vow_time, wish.getStatus() == 2);
            if (wish.getStatus() == 2)
                holder.setText(R.id.item_vow_time, XDateUtils.formatMillisToDate(wish.getCompleteTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
            // A new listener is set on every bind, so it always refers to the wish now bound to
            // the row.
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // only react to changes made by the user, not by setChecked
                    if (!buttonView.isPressed()) return;
                    // The switch itself is passed along, so the handler can read or change its
                    // checked state.
                    onSwitchChanged(wish.getWishTaskId(), wish.getGiftName(), isChecked, switchView);
                }
            });
        } else {
            // Read-only rows show the completion time whatever the wish's status.
            holder.setText(R.id.item_vow_time, XDateUtils.formatMillisToDate(wish.getCompleteTime(), "yyyy-MM-dd HH:mm:ss").replace(" ", "\n"));
        }
    }

    public abstract void onSwitchChanged(String wishId, String giftName, boolean status, Switch switchView);
}
