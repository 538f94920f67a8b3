/*
 * Binds gift-picker cells into item_gift_grid using two switches fixed at construction: grayed
 * recolors name and price, and displayMode 3 enables naming display and score badges. Each bind
 * first resets name, switcher, tag and tips so recycled cells carry nothing over, then applies
 * selection, count, score, tag and level-gate states. Category 10 and 11 gifts read the current
 * user's wealth or noble level from the GreenDao user DAO to decide whether the gift is locked.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.CustomTextSwitcher;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GiftGridAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    /**
     * Applied after the default white name colour, so it overrides it for every cell; mode 3
     * naming may still recolor the name.
     */
    public boolean grayed;
    /**
     * Only the value 3 changes behaviour here; other values show the plain name and hide the score
     * badge.
     */
    public int displayMode;

    /**
     * @param grayed 灰度
     */
    public GiftGridAdapter(@Nullable List<GiftEntity> list, boolean grayed, int mode) {
        super(R.layout.item_gift_grid, list);
        this.grayed = grayed;
        this.displayMode = mode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity item) {
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), helper.getView(R.id.item_gift_grid_iv_icon), ImageLoader.centerCropOptions());
        helper.setText(R.id.item_gift_grid_tv_name, item.getGiftName());
        helper.setTextColor(R.id.item_gift_grid_tv_name, ResourceUtils.getColor(x.lib.R.color.md_white_1000));
        // A non-empty type name from the item wins; otherwise the price type code is mapped
        // through WalletTypeEnum, e.g. price 100 becomes "100" followed by that enum's name.
        if (!TextUtils.isEmpty(item.getGiftPriceTypeName())) {
            helper.setText(R.id.item_gift_grid_tv_price, item.getGiftPrice() + item.getGiftPriceTypeName());
        } else {
            helper.setText(R.id.item_gift_grid_tv_price, item.getGiftPrice() + WalletTypeEnum.toEnum(item.getGiftPriceType()).getName());
        }
        if (grayed) {
            helper.setTextColor(R.id.item_gift_grid_tv_name, ResourceUtils.getColor(x.lib.R.color.txt_303));
            helper.setTextColor(R.id.item_gift_grid_tv_price, ResourceUtils.getColor(x.lib.R.color.txt_909));
        }

        // Reset before the mode check so a cell once used for a named gift falls back to the plain
        // name when rebound.
        helper.setVisible(R.id.item_gift_grid_tv_name, true);
        helper.setGone(R.id.item_gift_grid_tv_name_switcher, true);

        //礼物命名广播
        if (displayMode == 3) {
            helper.setText(R.id.item_gift_grid_tv_name, TextUtils.isEmpty(item.getNamingUserId()) ? item.getGiftName() : item.getNamingUserName());
            if (!TextUtils.isEmpty(item.getNamingUserId())) {
                // setVisible(false) keeps the name's space in the layout while the switcher, shown
                // in its place, alternates between the gift name in white and the padded naming
                // text every 3000 ms.
                helper.setVisible(R.id.item_gift_grid_tv_name, false);
                helper.setTextColor(R.id.item_gift_grid_tv_name, ResourceUtils.getColor(R.color.txt_gift_naming));
                CustomTextSwitcher switcher = helper.getView(R.id.item_gift_grid_tv_name_switcher);
                switcher.setInAnimation(R.anim.animation_down_up_in_animation).setOutAnimation(R.anim.animation_down_up_out_animation);
                String namingName = ("    " + item.getNamingUserName() + ResourceUtils.getString(R.string.naming));
                switcher.bindData(new String[]{item.getGiftName(), namingName}
                        , new int[]{ResourceUtils.getColor(x.lib.R.color.md_white_1000), ResourceUtils.getColor(R.color.txt_gift_naming)}
                        , null);
                switcher.setVisibility(View.VISIBLE);
                switcher.startSwitch(3000L);
            }
        }
        helper.itemView.setBackgroundResource(item.is_checked() ? R.drawable.shape_gift_check : R.color.translucent);
        //个数
        helper.setText(R.id.item_gift_grid_tv_count, String.valueOf(item.getQuantity()));
        // The count is hidden for zero or negative quantities.
        helper.setGone(R.id.item_gift_grid_tv_count, item.getQuantity() <= 0);


        //积分
        if (displayMode == 3) {
            helper.setGone(R.id.item_gift_grid_rtc_score, false);
            // Positive scores get a "+" prefix, e.g. 5 shows "+5" in red; negative ones already
            // carry their minus, so -3 shows "-3" in the 3af style; zero hides the badge.
            if (item.getRtcScore() > 0) {
                helper.setText(R.id.item_gift_grid_rtc_score, "+" + item.getRtcScore());
                helper.setTextColor(R.id.item_gift_grid_rtc_score, ResourceUtils.getColor(R.color.txt_red));
                helper.setBackgroundResource(R.id.item_gift_grid_rtc_score, R.drawable.bg_red_8);
            } else if (item.getRtcScore() < 0) {
                helper.setText(R.id.item_gift_grid_rtc_score, "" + item.getRtcScore());
                helper.setTextColor(R.id.item_gift_grid_rtc_score, ResourceUtils.getColor(R.color.txt_3af));
                helper.setBackgroundResource(R.id.item_gift_grid_rtc_score, R.drawable.bg_3af_8_line);
            } else {
                helper.setGone(R.id.item_gift_grid_rtc_score, true);
            }
        } else {
            helper.setGone(R.id.item_gift_grid_rtc_score, true);
        }
        //标签
        helper.setGone(R.id.item_gift_grid_iv_tag, true);
        if (!TextUtils.isEmpty(item.get_tagImage())) {
            ImageLoader.loadAutoWithOptions(item.get_tagImage(), helper.getView(R.id.item_gift_grid_iv_tag), ImageLoader.centerCropOptions());
            helper.setGone(R.id.item_gift_grid_iv_tag, false);
        }
        //是否是财富等级、贵族礼物
        if (item.getGiftCategory() == 10) {
            Integer wealthLevel = GreenDaoManager.getInstance().getUserDao().getWealthLevel();
            // The tip hides once the user's level reaches the limit: with level 5 and limit 8 the
            // tip shows the required level and the icon drops to 0.5 alpha; at level 8 both clear.
            helper.setGone(R.id.tv_tips, wealthLevel >= item.getWealthLevelLimit());
            helper.setText(R.id.tv_tips, ResourceUtils.formatString(R.string.gift_wealth_tips_format,String.valueOf(item.getWealthLevelLimit())));
            helper.getView(R.id.item_gift_grid_iv_icon).setAlpha(wealthLevel < item.getWealthLevelLimit() ? 0.5f : 1.0f);
        } else if(item.getGiftCategory() == 11){
            Integer nobleLevel = GreenDaoManager.getInstance().getUserDao().getNobleLevel();
            helper.setGone(R.id.tv_tips, nobleLevel >= item.getNobleLevelLimit());
            // Same gate for noble gifts, with the limit turned into a noble name for the tip text.
            helper.setText(R.id.tv_tips, ResourceUtils.formatString(R.string.gift_nobel_tips_format,ResourceUtils.getNobleName(item.getNobleLevelLimit())));
            helper.getView(R.id.item_gift_grid_iv_icon).setAlpha(nobleLevel < item.getNobleLevelLimit() ? 0.5f : 1.0f);
        }else {
            helper.setGone(R.id.tv_tips, true);
            // Resets alpha so a cell recycled from a locked gift is not left dimmed.
            helper.getView(R.id.item_gift_grid_iv_icon).setAlpha(1.0f);
        }
    }

}
