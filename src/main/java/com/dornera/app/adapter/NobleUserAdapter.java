/*
 * Lists seat users in itme_noble rows: name, an optional noble icon, an avatar with optional
 * headwear, and a wealth level background. The wealth level comes from the parsed profile string
 * when one is present, and otherwise from the item's own wealth level field.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.UserHead;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class NobleUserAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public NobleUserAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.itme_noble, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SeatUserEntity item) {


        helper.setText(R.id.item_noble_name, item.getUserName());
        // The noble icon view is shown and loaded only when the URL is non-empty. Otherwise it is
        // hidden, so a recycled row drops the earlier user's icon.
        if (!TextUtils.isEmpty(item.getNobleIcon())) {
            helper.setGone(R.id.item_noble_noble, false);
            ImageLoader.loadAutoDefault(item.getNobleIcon(), (ImageView) helper.getView(R.id.item_noble_noble));
        }else{
            helper.setGone(R.id.item_noble_noble, true);
        }

        UserHead userHead = helper.getView(R.id.userHead);
        userHead.setAvatarSize(item.getUserAvatar(), true);
        // A headwear is shown by its animation id in "list" mode. Without one, clear removes any
        // headwear left from the row's previous user.
        if (item.getHeadwear() != null) {
            userHead.setHeadwearId(item.getHeadwear().getAnimationId(),"list");
        } else {
            userHead.clear();
        }

        // When a profile string exists, it is parsed through a temporary LiveUserProfile and that
        // profile's wealth level wins over the item's field. The icon is applied as a background
        // here, not as an image resource.
        if (TextUtils.isEmpty(item.getProfileString())){
            helper.setBackgroundResource(R.id.item_noble_level,ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
        }else {
            LiveUserProfile userProfile = new LiveUserProfile();
            userProfile.setProfileString(item.getProfileString());
            helper.setBackgroundResource(R.id.item_noble_level,ResourceUtils.getWealthLevelIcon(userProfile.getWealthLevel()));
        }
    }
}
