/*
 * Binds one visitor row: avatar, name, a sex badge carrying the age, visit-count text, an online
 * dot and a status pill. visitType, fixed at construction, chooses between two count formats.
 * userState chooses the pill's text, icon and background. VisitorAdapter creates one of these for
 * each day group.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.VisitorEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class VisitChidAdapter extends BaseQuickAdapter<VisitorEntity, BaseViewHolder> {
    public int visitType;

    public VisitChidAdapter(int visitType) {
        super(R.layout.item_child_visitor);
        this.visitType = visitType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VisitorEntity item) {
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_visitor_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_visitor_name, item.getUserName());
        // Sex 1 gets the male badge and any other value gets the female one. The age is then
        // written as text on the same view.
        helper.getView(R.id.me_sex).setBackgroundResource(item.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        helper.setText(R.id.me_sex, item.getUserAge() + "");
        // Only visitType 0 and 1 set the time text. Any other value leaves the text unchanged.
        if (visitType == 0) {
            helper.setText(R.id.item_visitor_time, getContext().getString(R.string.visit_me_time_format, item.getHisTimes() + ""));
        } else if (visitType == 1) {
            helper.setText(R.id.item_visitor_time, getContext().getString(R.string.visit_ta_time_format, item.getHisTimes() + ""));
        }
        helper.setVisible(R.id.iv_online, item.getIsOnline() == 1);
        // States 1 and 2 share the live icon and party background and differ only in text. State 3
        // shows the follow pill and state 4 the chat pill. Any other state leaves the pill as it
        // was.
        switch (item.getUserState()) {
            case 1:
            case 2:
                helper.setText(R.id.tv_status, getContext().getString(item.getUserState() == 1 ? R.string.live_voice : R.string.from_party));
                helper.getView(R.id.ll_status).setBackgroundResource(R.drawable.icon_visitor_party);
                helper.setImageResource(R.id.iv_status, R.drawable.icon_visitor_live);
                break;
            case 3:
                helper.setImageResource(R.id.iv_status, R.drawable.icon_add_focus);
                helper.setText(R.id.tv_status, getContext().getString(R.string.focus));
                helper.getView(R.id.ll_status).setBackgroundResource(R.drawable.icon_visitor_focus);
                break;
            case 4:
                helper.setImageResource(R.id.iv_status, R.drawable.icon_chat);
                helper.setText(R.id.tv_status, getContext().getString(R.string.chat_focus));
                helper.getView(R.id.ll_status).setBackgroundResource(R.drawable.icon_visitor_chat);
                break;
        }
    }

}
