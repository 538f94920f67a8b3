/*
 * Binds SkillUserEntity rows into skill-user cards: avatar, name, price per unit, tag, an intro
 * line with a randomly picked icon and background pair, and a voice badge. Each bind also wires
 * the voice view and the parent layout to the two abstract callbacks, so subclasses decide what a
 * voice tap and an item tap do.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.SkillUnit;
import com.dornera.app.entity.SkillUserEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XOnClickListener;

public abstract class SkillUser2Adapter extends BaseQuickAdapter<SkillUserEntity, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder holder, SkillUserEntity entity) {

        ImageLoader.loadAuto(entity.getUserAvatar(), ((ImageView) holder.getView(R.id.item_skill_user_icon)), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_skill_user_name, entity.getUserName());
        // Price reads as amount, coin name, slash, unit label: an order price of 10 gives "10" +
        // COIN_NAME + "/" + the unit enum's value.
        holder.setText(R.id.item_skill_user_price,
                entity.getOrderPrice()
                        + Constants.COIN_NAME
                        + "/"
                        + SkillUnit.toEnum(entity.getUnit()).getValue());
        holder.setText(R.id.item_skill_user_tag, entity.getSkillTagName());

        // 心语
        holder.setText(R.id.item_skill_user_intro, entity.getSkillIntro());
        // A new pair is picked on every bind, so a rebound row can show a different pair than
        // before; index 0 is the intro icon and index 1 the intro background.
        int[] iconIds = randomIconIds();
        holder.setImageResource(R.id.item_skill_user_intro_u, iconIds[0]);
        holder.setBackgroundResource(R.id.item_skill_user_intro, iconIds[1]);
        holder.setVisible(R.id.item_skill_user_intro_layout, !TextUtils.isEmpty(entity.getSkillIntro()));

        //语音
        holder.setVisible(R.id.item_skill_user_voice, !TextUtils.isEmpty(entity.getVoice()));
        // Duration gets a double-apostrophe suffix, so 15 shows as 15''.
        holder.setText(R.id.item_skill_user_voice_time, entity.getDuration() + "''");
        holder.getView(R.id.item_skill_user_voice).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // Position is read at click time, so it is the row's current layout position, not
                // the one it had when bound.
                onVoiceClick(holder.getLayoutPosition(), v, entity);
            }
        });

        holder.getView(R.id.item_cl_parent).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onItemClick(holder.getLayoutPosition(), entity);
            }
        });


    }

    public final int[] randomIconIds(){
        // Math.random() is in [0,1), so the cast yields 0, 1 or 2 with roughly equal odds; each
        // index maps to a matching up and tag_up drawable pair.
        int index = (int)(Math.random()*3);

        if(index == 0){
            return new int[]{R.drawable.up_1,R.drawable.tag_up_1};
        }else if(index == 1){
            return new int[]{R.drawable.up_2,R.drawable.tag_up_2};
        }
        return new int[]{R.drawable.up_3,R.drawable.tag_up_3};

    }

    public abstract void onVoiceClick(int position, View view, SkillUserEntity entity);

    public abstract void onItemClick(int position, SkillUserEntity entity);

    protected SkillUser2Adapter() {
        super(0);
    }
}
