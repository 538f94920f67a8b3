/*
 * Binds one user intimacy row: avatar with a sex-coloured stroke, name, age badge, intimacy value,
 * and a marriage button. The button's label depends on the marriage status and its background on
 * an intimacy threshold.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.dornera.app.entity.UserIntimacyEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

public class MarriageAdapter extends BaseQuickAdapter<UserIntimacyEntity, BaseViewHolder> {

    public MarriageAdapter() {
        super(R.layout.item_marriage);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserIntimacyEntity data) {
        ShapeableImageView icon = helper.getView(R.id.iv_avatar);
        TextView tvMarriage = helper.getView(R.id.tv_marriage);
        // Marriage status 0 selects the in-progress label; every other status shows the plain
        // purpose label.
        tvMarriage.setText(data.getMarryStatus() == 0 ? getContext().getString(R.string.purpose_marriage_ing) : getContext().getString(R.string.purpose_marriage));
        // The heart background needs a non-null intimacy of at least 9999: 9999 gets
        // icon_couple_heart, while 9998 or null get icon_marriary_un.
        tvMarriage.setBackgroundResource(data.getIntimacyValue() != null && 9999 <= data.getIntimacyValue() ? R.drawable.icon_couple_heart : R.drawable.icon_marriary_un);
        icon.setStrokeColor(ContextCompat.getColorStateList(getContext(), data.getUserSex()== 1 ? R.color.c_57C6FF : R.color.c_FF7DA7));
        helper.setText(R.id.tv_name, data.getUserName());
        helper.setText(R.id.tv_tag_sex, String.valueOf(data.getUserAge()));
        // The avatar loads into the same iv_avatar view whose stroke was set above.
        ImageLoader.loadAutoDefault(data.getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        // A null intimacy is printed as "0".
        helper.setText(R.id.tv_intimacy, ResourceUtils.getString(R.string.intimacy_value_format, data.getIntimacyValue() == null ? "0" : String.valueOf(data.getIntimacyValue())));
        helper.getView(R.id.tv_tag_sex).setBackgroundResource(data.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
    }
}
