/*
 * Shows a share-target row for either a SearchEntity or a SocialEntity, reading avatar, name and
 * the type-specific fields into local defaults and then binding them all in one chain. The sex
 * value decides which block of views the row shows.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SearchEntity;
import com.dornera.app.entity.SocialEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

/**
 * 房间分享用户列表
 */
public class RoomShareAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RoomShareAdapter() {
        super(R.layout.item_room_share);
    }

    @Override
    public void convert(@NonNull BaseViewHolder h, Object o) {
        // These defaults stay in place for any item that is neither type, which then binds an
        // empty name and takes the search-style layout.
        String avatar = "", userName = "", userNo = "";
        // sex keeps -1 unless the item is a SocialEntity. A SocialEntity row gets wealth level 1
        // and an empty user number.
        int age = -1, sex = -1, wealthLevel = 1;
        if (o instanceof SearchEntity) {
            SearchEntity d = (SearchEntity) o;
            avatar = d.getUserAvatar();
            userName = d.getUserName();
            userNo = d.getUserNo();
            wealthLevel = d.getWealthLevel();
        } else if (o instanceof SocialEntity) {
            SocialEntity d = (SocialEntity) o;
            avatar = d.getUserAvatar();
            userName = d.getUserName();
            sex = d.getUserSex();
            age = d.getUserAge();
        }
        ImageLoader.loadAutoDefault(avatar, h.getView(R.id.iv_head));
        // When sex is -1 the ID text and wealth badge are visible and the sex tag is gone, and
        // otherwise the reverse. For sex 2 and age 25, the tag uses the female background and
        // reads 25, because only 1 selects the male icon.
        h.setText(R.id.tv_name, userName)
                .setVisible(R.id.tv_desc, sex == -1)
                .setVisible(R.id.item_search_level, sex == -1)
                .setGone(R.id.tv_sex, sex == -1)
                .setText(R.id.tv_desc, String.format("ID: %s", userNo))
                .setBackgroundResource(R.id.tv_sex, sex == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female)
                .setText(R.id.tv_sex, "" + age)
                .setBackgroundResource(R.id.item_search_level, ResourceUtils.getWealthLevelIcon(wealthLevel));
    }
}
