/*
 * Builds a user's profile page as a multi-type list of UserDataListEntity rows, whose view type
 * picks one of five layouts: empty, score, family, photo album or a generic info card. The generic
 * card is passed to four binders in turn, and each one acts only when the entity's group key
 * equals its own key. A single card therefore shows base info, tags, hobbies or questions. Cards
 * that contain lists host a nested RecyclerView that gets a new child adapter on each bind and
 * then has suppressLayout applied. Photo taps are forwarded to itemClickListener; other taps open
 * settings or switch the UserActivity tab.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ImageLoader;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class UserProfileAdapter extends BaseDelegateMultiAdapter<UserDataListEntity, BaseViewHolder> {

    /**
     * Receives taps on photo-album tiles; while it is null, those taps are ignored.
     */
    public OnItemClickListener itemClickListener;

    /**
     * The base gets null data. The delegate reads the type from each entity, so getViewType must
     * return one of the codes 1 to 5 registered below.
     */
    public UserProfileAdapter() {
        super(null);
        setMultiTypeDelegate(new BaseMultiTypeDelegate<UserDataListEntity>() {
            @Override
            public int getItemType(@NonNull List<? extends UserDataListEntity> data, int position) {
                return data.get(position).getViewType();
            }
        });
        BaseMultiTypeDelegate<UserDataListEntity> mTypeDelegate = getMultiTypeDelegate();
        // Registration is skipped if the delegate getter returns null.
        if (mTypeDelegate != null) {
            mTypeDelegate
                    //空列表
                    .addItemType(1, R.layout.item_user_profile_empty)
                    //分数
                    .addItemType(2, R.layout.item_user_profile_score)
                    //家族
                    .addItemType(3, R.layout.item_user_profile_family)
                    //个人照片
                    .addItemType(4, R.layout.item_user_profile_photo_album)
                    //其他信息
                    .addItemType(5, R.layout.item_user_profile);
        }
    }

    /**
     * Any type other than 1 to 4 goes to the generic card. All four binders run there and each
     * compares the group key with a different string, so at most one of them fills the card.
     */
    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDataListEntity item) {
        //1.空信息
        if (item.getViewType() == 1) {
            helper.setTextColorRes(R.id.empty_text, R.color.txt_white_70);
        }
        //2.分数信息
        else if (item.getViewType() == 2) {
            // The complete-data listener is set before the score is bound, so the button works
            // even when score info is missing.
            View requestData = helper.getView(R.id.tv_complete_data);
            requestData.setOnClickListener(this::onCompleteDataClick);
            bindScore(helper, item);
        }
        //3.家族信息
        else if (item.getViewType() == 3) {
            bindFamily(helper, item);
        }
        else if (item.getViewType() == 4) {
            //4.照片信息
            bindPhotoAlbums(helper, item);
        }
        else {
            //5.基础资料
            bindBaseInfo(helper, item);
            //6.标签
            bindTags(helper, item);
            //7.爱好
            bindHobby(helper, item);
            //8.问答
            bindQuestion(helper, item);
        }
    }

    /**
     * 点击了完善资料
     */
    private void onCompleteDataClick(View view) {
        // Opens profile settings, then logs the event.
        Intent intent = new Intent(getContext(), UserSetActivity.class);
        getContext().startActivity(intent);
        Analytics.onEvent("homepage_profile_supplement_click");

    }


    /**
     * 基本信息
     */
    public final void bindBaseInfo(@NonNull BaseViewHolder helper, UserDataListEntity dataListEntity) {
        // Acts only for the group key profile; any other key leaves this binder's views untouched.
        if ("profile".equals(dataListEntity.getGroupKey())) {
            helper.setImageResource(R.id.iv_header, R.drawable.ic_header_base_info);
            View itemView = helper.getView(R.id.cl_content);
            // The container's padding is reset on every bind, because the question binder sets a
            // bottom padding on this same view in the same layout type.
            itemView.setPadding(0, 0, 0, 0);
            RecyclerView recyclerView = helper.getView(R.id.rv_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, XDpUtil.dp2px(8), 0, XDpUtil.dp2px(12));
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> baseInfoAdapter = new UserProfileBaseInfoAdapter();
            recyclerView.setAdapter(baseInfoAdapter);
            baseInfoAdapter.setNewInstance(dataListEntity.getChildItems());
            // suppressLayout(true) stops the nested list from handling layout requests and
            // scrolling once its data is set.
            recyclerView.suppressLayout(true);
        }
    }

    public final void bindFamily(@NonNull BaseViewHolder helper, UserDataListEntity dataListEntity) {
        UserDataListEntity.FamilyBean family = dataListEntity.getFamilyBean();
        // When the family bean is null, none of the card's views are set.
        if (family != null) {

            AppCompatImageView ivCover = helper.getView(R.id.iv_cover);
            ImageLoader.loadAutoWithOptions(family.getFamilyLogo(), ivCover, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
            // The format string receives the president name first and then the family number.
            String no = String.format(getContext().getString(R.string.user_info_family_content), family.getPresidentName(), family.getFamilyNo());
            // The title view id comes from the rong imkit R class, not the app's R.
            helper.setText(io.rong.imkit.R.id.tv_title, family.getFamilyName())
                    .setText(R.id.tv_content, no);

        }
    }

    /**
     * 爱好
     */
    public final void bindHobby(@NonNull BaseViewHolder helper, UserDataListEntity dataListEntity) {
        // Handles only the interest group key, using a vertical list with 12dp of side and bottom
        // padding.
        if ("interest".equals(dataListEntity.getGroupKey())) {
            helper.setImageResource(R.id.iv_header, R.drawable.ic_header_hobby);
            View itemView = helper.getView(R.id.cl_content);
            itemView.setPadding(0, 0, 0, 0);
            RecyclerView recyclerView = helper.getView(R.id.rv_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(XDpUtil.dp2px(12), 0, XDpUtil.dp2px(12), XDpUtil.dp2px(12));
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> hobbyAdapter = new UserProfileHobbyAdapter();
            recyclerView.setAdapter(hobbyAdapter);
            hobbyAdapter.setNewInstance(dataListEntity.getChildItems());
            recyclerView.suppressLayout(true);
        }
    }


    /**
     * 标签
     */
    public final void bindTags(@NonNull BaseViewHolder helper, UserDataListEntity dataListEntity) {
        // The tag card needs exactly one child item whose value holds all the tags. A null list,
        // an empty list, or two or more children return here without binding, so a list of 2 shows
        // nothing.
        if (dataListEntity.getChildItems() == null || dataListEntity.getChildItems().size() != 1) {
            return;
        }
        if ("tag".equals(dataListEntity.getGroupKey())) {
            helper.setImageResource(R.id.iv_header, R.drawable.ic_header_label_tag);
            View itemView = helper.getView(R.id.cl_content);
            itemView.setPadding(0, 0, 0, 0);
            RecyclerView recyclerView = helper.getView(R.id.rv_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(XDpUtil.dp2px(12), XDpUtil.dp2px(4), XDpUtil.dp2px(12), XDpUtil.dp2px(12));
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            recyclerView.setLayoutManager(flexboxLayoutManager);

            // The single child supplies both the tag colors and the comma-separated tag text.
            UserDataListEntity.ChildItemsBean bean = dataListEntity.getChildItems().get(0);

            //标签
            DataLabelAdapter tagAdapter = new DataLabelAdapter(bean.getTextColor(), bean.getTagColor());
            recyclerView.setAdapter(tagAdapter);
            String value = bean.getItemValue();
            // A null or empty value leaves the tag adapter without data.
            if (!TextUtils.isEmpty(value)) {
                try {
                    // Splitting on commas gives one tag per piece, so "a,b,c" yields three tags.
                    // Arrays.asList wraps the split array in a fixed-size list.
                    List<String> tagList = Arrays.asList(value.split(","));
                    tagAdapter.setNewInstance(tagList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recyclerView.suppressLayout(true);
        }
    }

    /**
     * 绑定照片墙
     *
     * @param helper 视图
     */
    public final void bindPhotoAlbums(@NonNull BaseViewHolder helper, UserDataListEntity item) {
        //相册更多
        View moreView = helper.getViewOrNull(R.id.iv_guard_more);
        // getViewOrNull returns null when the layout has no more button, so the listener is
        // attached only when the button exists.
        if (moreView != null) {
            moreView.setOnClickListener(v ->
                    onAlbumMoreClick(v));
        }

        List<FeedAlbumEntity> list = item.getPhotoAlbums();
        // A null album list returns before the grid is set up, whereas an empty list still gets an
        // adapter.
        if (list == null) {
            return;
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_photo_album);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 4));
        PhotoAlbumAdapter photoAlbumAdapter = new PhotoAlbumAdapter();
        // Tile taps go through dispatchItemClick, which reads itemClickListener at the time of the
        // tap.
        photoAlbumAdapter.setOnItemClickListener((adapter, view, position) ->
                dispatchItemClick(adapter, view, position));
        recyclerView.setAdapter(photoAlbumAdapter);
        photoAlbumAdapter.setNewInstance(list);
        recyclerView.suppressLayout(true);
    }

    /**
     * 更多相册
     */
    private void onAlbumMoreClick(View view) {
        Context context = getContext();
        // The tab switches and the event is logged only when the context is a UserActivity; in any
        // other context the tap does nothing.
        if (context instanceof UserActivity) {
            ((UserActivity) context).selectTab(2);
            Analytics.onEvent("homepage_profile_album_more_click");

        }
    }

    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The field is copied into a local variable, so the reference that was null-checked is the
        // same one that gets invoked.
        OnItemClickListener listener = itemClickListener;
        if (listener != null) {
            listener.onItemClick(adapter, view, position);
        }
    }


    /**
     * Can be set after rows are bound, because dispatch reads the field on every tap.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 问答
     */
    public final void bindQuestion(@NonNull BaseViewHolder helper, UserDataListEntity dataListEntity) {
        // The question card sets 32dp of bottom padding on the container, unlike the other
        // binders, which set it to zero.
        if ("question".equals(dataListEntity.getGroupKey())) {
            helper.setImageResource(R.id.iv_header, R.drawable.ic_header_qa);
            View itemView = helper.getView(R.id.cl_content);
            itemView.setPadding(0, 0, 0, XDpUtil.dp2px(32));
            RecyclerView recyclerView = helper.getView(R.id.rv_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setClipToPadding(false);
            recyclerView.setPadding(0, XDpUtil.dp2px(4), 0, XDpUtil.dp2px(12));
            CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> qaAdapter = new UserProfileQaAdapter();
            recyclerView.setAdapter(qaAdapter);
            qaAdapter.setNewInstance(dataListEntity.getChildItems());
            recyclerView.suppressLayout(true);
        }
    }






    /**
     * 绑定分数信息
     *
     * @param helper 视图
     */
    public final void bindScore(@NonNull BaseViewHolder helper, UserDataListEntity mrytItem) {
        // The score is turned into text by concatenating it with an empty string. When score info
        // is null, the score view keeps whatever text it held.
        UserDataListEntity.ScoreInfoBean score = mrytItem.getScoreInfo();
        if (score != null) {
            helper.setText(R.id.tv_score, getContext().getString(R.string.score_format, score.getScore() + ""));
        }
    }

}
