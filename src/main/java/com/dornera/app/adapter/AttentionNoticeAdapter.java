/*
 * Binds follow-notice rows with avatar, name, relative follow time, a sex-and-age badge and a
 * follow button styled by the item's follow flag. Clicks on the button go to the listener held in
 * childClickListener, together with the row's layout position, rather than through the base
 * adapter's own child-click routing. That listener is set with setChildClickListener, and the
 * static getter only reads the field for the anonymous click handler.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SocialEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class AttentionNoticeAdapter extends BaseQuickAdapter<SocialEntity, BaseViewHolder> {
    public OnItemChildClickListener childClickListener;

    public AttentionNoticeAdapter(List<SocialEntity> list) {
        super(R.layout.item_user_follow, list);
    }

    public static OnItemChildClickListener getChildClickListener(AttentionNoticeAdapter adapter) {
        return adapter.childClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SocialEntity item) {
        TextView followTxt = holder.getView(R.id.item_attention);
        TextView userSexAge = holder.getView(R.id.tv_age);
        holder.setText(R.id.item_attention, item.isFollow() ? R.string.focused : R.string.add_focus_ta);
        followTxt.setTextColor(ResourceUtils.getColor(item.isFollow() ? x.lib.R.color.txt_606 : R.color.txt_red));
        followTxt.setBackgroundResource(item.isFollow() ? R.drawable.stroke_909_c13 : R.drawable.stroke_ff4d5c_c13);
        ImageLoader.loadAuto(item.getUserAvatar(),
                holder.getView(R.id.item_friend_notice_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_friend_notice_time, XDateUtils.natureTime(item.getFollowTime(), getContext()));
        holder.setText(R.id.item_friend_notice_name, item.getUserName());
        // Only sex values 1 and 2 set an icon; 2 gets the girl icon and 1 the boy icon. An age of
        // 0 shows no age text.
        userSexAge.setCompoundDrawables(null, null, null, null);
        userSexAge.setText("");
        // The reset above matters because a recycled row would otherwise keep the previous user's
        // icon and age whenever this user's sex is neither 1 nor 2.
        if (item.getUserSex() == 1 || item.getUserSex() == 2) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), item.getUserSex() == 2 ? R.drawable.icon_girl_near : R.drawable.icon_boy_near);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the drawable is
            // first sized to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userSexAge.setCompoundDrawables(drawable, null, null, null);
            if (item.getUserAge() != 0) userSexAge.setText(String.valueOf(item.getUserAge()));
        }
        // A new click listener is attached on every bind. The listener field and the layout
        // position are both read at click time, so a listener set after binding still receives
        // clicks, and a null listener makes the click do nothing.
        followTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildClickListener(AttentionNoticeAdapter.this) != null) {
                    getChildClickListener(AttentionNoticeAdapter.this)
                            .onItemChildClick(AttentionNoticeAdapter.this, v, holder.getLayoutPosition());
                }
            }
        });
    }

    public void setChildClickListener(OnItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
