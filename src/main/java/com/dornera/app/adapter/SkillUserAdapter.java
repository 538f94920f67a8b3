/*
 * Renders skill-user rows in one of two looks fixed by skillMode: a wide skill tag showing the
 * skill name, or a narrow level tag showing the tag name plus a level label. Each bind sets online
 * or in-party status, avatar, a sex-styled age badge, intro, price and an optional voice group.
 * Every branch writes both states of a view, so a recycled row carries nothing over. Item taps and
 * voice taps go to the subclass through the abstract callbacks.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillUnit;
import com.dornera.app.entity.SkillUserEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import app.config.GlideUtils;

import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public abstract class SkillUserAdapter extends BaseQuickAdapter<SkillUserEntity, BaseViewHolder> {

    /**
     * Read on every bind, so a change affects only rows bound afterwards.
     */
    public boolean skillMode;

    /**
     * Created once and shared by all rows; their bounds are set in the constructor because
     * setCompoundDrawables draws with the bounds a drawable already has.
     */
    public Drawable maleIcon, femaleIcon;

    public SkillUserAdapter(boolean skillMode) {
        super(R.layout.item_skill_user, null);
        this.skillMode = skillMode;
        maleIcon = ResourceUtils.getDrawable(R.drawable.icon_male_skill);
        maleIcon.setBounds(0, 0, maleIcon.getMinimumWidth(), maleIcon.getMinimumHeight());
        femaleIcon = ResourceUtils.getDrawable(R.drawable.icon_female_skill);
        femaleIcon.setBounds(0, 0, femaleIcon.getMinimumWidth(), femaleIcon.getMinimumHeight());
    }

    @Override
    public void convert(BaseViewHolder holder, SkillUserEntity entity) {
        // A user counts as in a party only when isOnline is 1 and a room id is present. Online
        // without a room shows the plain online text, and offline shows the last update time as a
        // relative time.
        if (entity.getIsOnline() == 1 && !TextUtils.isEmpty(entity.getRoomId())) {
            holder.setText(R.id.item_skill_user_status, ResourceUtils.getString(R.string.in_party));
            holder.setTextColor(R.id.item_skill_user_status, ResourceUtils.getColor(R.color.txt_red));
            GlideUtils.withContext(getContext())
                    .asGif()
                    .load(R.drawable.playing_w)
                    .into((ImageView) holder.getView(R.id.item_skill_user_status_icon));
            holder.setGone(R.id.item_skill_user_status_icon, false);
        } else {
            holder.setText(R.id.item_skill_user_status,
                    entity.getIsOnline() == 1 ? ResourceUtils.getString(R.string.online) : XDateUtils.natureTime(entity.getUserUpdateTime()));
            holder.setTextColor(R.id.item_skill_user_status,
                    ResourceUtils.getColor(x.lib.R.color.txt_909));
            holder.setGone(R.id.item_skill_user_status_icon, true);

        }

        // Appending an empty string turns a null avatar into the text "null" before it reaches the
        // loader.
        ImageLoader.loadAutoWithOptions(entity.getUserAvatar() + "", ((ImageView) holder.getView(R.id.item_skill_user_icon)), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_skill_user_name, entity.getUserName());

        TextView tv = holder.getView(R.id.item_skill_user_age);
        // An age of 0 or below leaves the badge without a number.
        tv.setText(entity.getUserAge() > 0 ? String.valueOf(entity.getUserAge()) : "");
        // Sex 1 picks the male color, icon and background; any other value, including 0, gets the
        // female set.
        tv.setTextColor(ResourceUtils.getColor(entity.getUserSex() == 1 ? R.color.txt_349 : R.color.txt_f77));
        tv.setCompoundDrawables(entity.getUserSex() == 1 ? maleIcon : femaleIcon, null, null, null);
        tv.setBackgroundResource(entity.getUserSex() == 1 ? R.drawable.shape_dce_c7 : R.drawable.shape_ffe_c7);

        View view = holder.getView(R.id.item_skill_tag_bg);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // The tag is 128dp wide in skill mode and 68dp otherwise, converted to pixels for the
        // layout params.
        params.width = XDpUtil.dp2px(skillMode ? 128 : 68);
        view.setLayoutParams(params);
        view.setBackgroundResource(skillMode ? R.drawable.icon_skill_tag : R.drawable.icon_skill_tag_level);
        holder.setGone(R.id.item_skill_user_tag_level, !skillMode);
        holder.setText(R.id.item_skill_user_tag, skillMode ? entity.getSkillName() : entity.getSkillTagName());
        holder.setTextColor(R.id.item_skill_user_tag, ResourceUtils.getColor(skillMode ? x.lib.R.color.md_white_1000 : x.lib.R.color.txt_606));
        holder.setText(R.id.item_skill_user_tag_level, entity.getSkillTagName());
        holder.setText(R.id.item_skill_user_intro, entity.getSkillIntro());
        holder.setText(R.id.item_skill_user_price, entity.getOrderPrice() + "");
        holder.setText(R.id.item_skill_user_price_unit, Constants.COIN_NAME + "/" + SkillUnit.toEnum(entity.getUnit()).getValue());

        holder.setVisible(R.id.item_skill_user_voice_group, !TextUtils.isEmpty(entity.getVoice()));
        holder.setText(R.id.item_skill_user_voice_time, entity.getDuration() + "s");
        holder.getView(R.id.item_cl_parent).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onItemClick(holder.getLayoutPosition(), entity);
            }
        });
        holder.getView(R.id.item_skill_user_voice).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The callback receives the player view, not the tapped voice button.
                onVoiceClick(holder.getLayoutPosition(), holder.getView(R.id.item_skill_user_player), entity);
            }
        });

    }

    public abstract void onVoiceClick(int position, View view, SkillUserEntity entity);

    public abstract void onItemClick(int position, SkillUserEntity entity);
}
