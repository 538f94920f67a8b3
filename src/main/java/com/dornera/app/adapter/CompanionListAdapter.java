/*
 * Binds intimacy-ranked user rows: avatar with sex-based placeholder options, an animated GIF
 * indicator, a rank badge, name, age on a sex-specific tag background, a party frame shown only
 * when the user has a room id, and the formatted intimacy value. The current user id is read once
 * from the local DAO when the adapter is built. A later change of logged-in user therefore does
 * not affect badges until a new adapter is made.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserIntimacyEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.config.GlideUtils;

import org.jetbrains.annotations.NotNull;

public class CompanionListAdapter extends BaseQuickAdapter<UserIntimacyEntity, BaseViewHolder> {

    public String currentUserId;

    public CompanionListAdapter() {
        super(R.layout.item_companion);
        currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserIntimacyEntity item) {
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar), ImageLoader.avatarOptions(item.getUserSex()));
        GlideUtils.withContext(getContext()).asGif().load(R.drawable.playing).into((ImageView)helper.getView(R.id.iv_part_stauts));
        setRankBadge(TextUtils.equals(currentUserId, item.getUserId()), item.getRank(), helper.getView(R.id.tv_num));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_tag_sex,String.valueOf(item.getUserAge()));
        // The party frame is gone when the room id is null or empty.
        helper.setGone(R.id.fl_party, TextUtils.isEmpty(item.getRoomId()));
        // Sex 1 gets the male tag background, and every other value gets the female one.
        helper.getView(R.id.tv_tag_sex).setBackgroundResource(item.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        helper.setText(R.id.tv_intimacy, ResourceUtils.formatString(R.string.intimacy_value_format, String.valueOf(item.getIntimacyValue())));
    }

    /**
     * Ranks 1 to 3 clear the text and use a rank-specific background, except that the current user
     * always gets icon_me_wheat. Other ranks give the current user that drawable with no text.
     * Everyone else gets no background and the number as text: rank 7 shows "7". Text and
     * background are set in every case because holders are recycled.
     */
    public final void setRankBadge(boolean isCurrentUser, int rank, TextView rankTagView) {
        switch (rank) {
            case 1:
                rankTagView.setText(null);
                rankTagView.setBackgroundResource(isCurrentUser ? R.drawable.icon_me_wheat : R.drawable.icon_guard_first);
                break;
            case 2:
                rankTagView.setText(null);
                rankTagView.setBackgroundResource(isCurrentUser ? R.drawable.icon_me_wheat : R.drawable.icon_guard_second);
                break;
            case 3:
                rankTagView.setText(null);
                rankTagView.setBackgroundResource(isCurrentUser ? R.drawable.icon_me_wheat : R.drawable.icon_guard_third);
                break;
            default:
                Drawable background = isCurrentUser ? ResourceUtils.getDrawable(R.drawable.icon_me_wheat) : null;
                rankTagView.setBackground(background);
                rankTagView.setText(!isCurrentUser ? String.valueOf(rank) : null);
                break;
        }
    }
}
