/*
 * Builds the honor section of a user profile as a multi-type list, where each UserHonorEntity's
 * view type selects an empty-state card, a mount card or a gift-wall card. The mount and gift-wall
 * cards each host a nested grid RecyclerView with its own child adapter, created anew on every
 * bind. isSelf picks the empty-state text of those child lists, and userId is appended to the
 * gift-wall link when it is tapped. setUserInfo therefore needs to run before rows are bound.
 */
package com.dornera.app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.GiftWallStarEntity;
import com.dornera.app.entity.MountsEntity;
import com.dornera.app.entity.UserHonorEntity;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class UserHonorAdapter extends BaseDelegateMultiAdapter<UserHonorEntity, BaseViewHolder> {

    //用户id，用来跳转送礼墙页面
    public String userId;
    //是否本人，用于选择空列表提示
    public boolean isSelf;

    /**
     * The base gets null data. The delegate reads the type straight from each entity, so
     * getViewType must return one of the codes 0, 1 or 2 registered below.
     */
    public UserHonorAdapter() {
        super(null);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<UserHonorEntity>() {
            @Override
            public int getItemType(@NonNull List<? extends UserHonorEntity> data, int position) {
                return data.get(position).getViewType();
            }
        });
        BaseMultiTypeDelegate<UserHonorEntity> mTypeDelegate = getMultiTypeDelegate();
        // The delegate getter may return null, so layouts are registered only when a delegate is
        // present.
        if (mTypeDelegate != null) {
            mTypeDelegate
                    //空列表
                    .addItemType(0, R.layout.item_user_profile_empty)
                    //坐骑
                    .addItemType(1, R.layout.item_user_honor_mount)
                    //送礼墙
                    .addItemType(2, R.layout.item_user_honor_gift_wall);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserHonorEntity item) {
        // Any type other than 0, 1 or 2 falls through, and nothing is bound.
        if (item.getViewType() == 0) {
            //空列表
            holder.setTextColorRes(R.id.empty_text, R.color.txt_white_70);
        } else if (item.getViewType() == 1) {
            //坐骑
            bindMounts(holder, item);
        } else if (item.getViewType() == 2) {
            //送礼墙
            bindGiftWall(holder, item);
        }
    }

    /**
     * 绑定送礼墙信息
     */
    public final void bindGiftWall(@NonNull BaseViewHolder holder, UserHonorEntity item) {
        // The listener is attached again on every bind. It reads userId only when tapped, so a
        // later setUserInfo changes the link it opens.
        View ivGo = holder.getView(R.id.iv_go_to);
        ivGo.setOnClickListener(v -> onGiftWallMoreClick(v));
        List<GiftEntity> list = item.getGifts();
        GiftWallStarEntity wearEntity = item.getGiftWallStarEntity();
        // With no star entity, the count view is hidden, but the format still runs with an empty
        // string, so the text is set in both cases.
        String getNum = wearEntity == null ? "" : wearEntity.getWeekGotNum();
        holder.setGone(R.id.tv_gift_count, wearEntity == null)
                .setText(R.id.tv_gift_count, String.format(ResourceUtils.getString(R.string.now_get_total), getNum));

        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        // A four-column grid. A fresh layout manager and child adapter are built on each bind
        // instead of being reused by the recycled holder.
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 4));
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(XDpUtil.dp2px(4), 0, XDpUtil.dp2px(12), XDpUtil.dp2px(12));
        BaseQuickAdapter<GiftEntity, BaseViewHolder> adapter = new UserHonorGiftWallAdapter();
        recyclerView.setAdapter(adapter);
        // The empty view is set before the data, so an empty gift list shows the gift-wall
        // placeholder, with its text chosen by isSelf.
        adapter.setEmptyView(R.layout.empty_view_user_honor_gift_wall);
        View emptyView = adapter.getEmptyLayout();
        if (emptyView != null) {
            AppCompatTextView emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyText.setText(isSelf ? R.string.empty_gift_self : R.string.empty_gift);
        }
        // The entity's gift list becomes the child adapter's data.
        adapter.setNewInstance(list);
    }

    /**
     * 送礼墙点击
     */
    private void onGiftWallMoreClick(View view) {
        // Logs the click, then opens the gift-wall web page with userId appended as a query
        // parameter; a null userId is concatenated as the text null.
        Analytics.onEvent("homepage_honor_giftwall_thisweekmore_click");
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", Constants.Html.HTML_WALL_URL + "?userId=" + userId);
        getContext().startActivity(intent);
    }

    /**
     * 绑定坐骑信息
     */
    public final void bindMounts(@NonNull BaseViewHolder holder, UserHonorEntity item) {
        // Follows the same flow as the gift wall, but uses a three-column grid, no bottom padding
        // and the mount empty view.
        View ivGo = holder.getView(R.id.tv_go_to_shop);
        ivGo.setOnClickListener(v -> onMallClick(v));
        List<BagItem<MountsEntity>> list = item.getMounts();
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(XDpUtil.dp2px(4), 0, XDpUtil.dp2px(12), 0);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 3));
        BaseQuickAdapter<BagItem<MountsEntity>, BaseViewHolder> adapter = new UserHonorMountAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view_user_honor_mount);
        View emptyView = adapter.getEmptyLayout();
        if (emptyView != null) {
            AppCompatTextView emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyText.setText(isSelf ? R.string.empty_mount__self_1 : R.string.empty_mount_1);
        }
        adapter.setNewInstance(list);
    }

    /**
     * 在线商城
     */
    private void onMallClick(View view) {
        // Logs the click and opens the coin shop page; the title extra is the string resource id,
        // passed as an int.
        Analytics.onEvent("homepage_honor_car_gotomall_click");
        Intent intent = new Intent(getContext(), WebViewActivity.class);
        intent.putExtra("url", Constants.Html.HTML_COIN_SHOP);
        intent.putExtra("title", R.string.tab_shop);
        getContext().startActivity(intent);
    }

    /**
     * Only stores the two values read during binding and clicks; rows that are already bound are
     * not refreshed.
     */
    public void setUserInfo(String userId, boolean isSelf) {
        this.userId = userId;
        this.isSelf = isSelf;
    }
}
