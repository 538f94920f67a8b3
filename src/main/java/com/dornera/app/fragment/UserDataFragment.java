/*
 * Shows a user's profile page: a preview of at most three album photos, grouped profile fields,
 * and a score prompt on the user's own page. createView builds only the adapters, and
 * onActivityCreated then reads the arguments, wires the clicks and creates the album list. Each
 * onResume sends two independent requests, one for albums and one for the profile, and the
 * albumLoaded and infoLoaded flags let the request that finishes second decide whether to show the
 * shared empty view. The album header switches the host UserActivity to another tab, and the
 * complete-data button opens the settings screen.
 */
package com.dornera.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.activity.UserActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.adapter.PhotoAlbumAdapter;
import com.dornera.app.adapter.UserDataAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserDataEntity;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.http.FamilyApi;
import app.http.FeedApi;
import app.http.RequestHelper;

import analytics.Analytics;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.view.recycler.CustomGridLayoutManager;

public class UserDataFragment extends BaseFragment {

    @BindView(R.id.recycler_view_photo)
    public RecyclerView mRvPhoto;
    @BindView(R.id.tv_score)
    public TextView mTvScore;
    @BindView(R.id.rl_score)
    public RelativeLayout mRlScore;
    @BindView(R.id.view_score)
    public View mViewScore;
    @BindView(R.id.recycler_view_info)
    public RecyclerView mRvInfo;
    @BindView(R.id.rl_photo)
    public RelativeLayout mRlPhoto;
    @BindView(R.id.view_photo)
    public View mViewLinePhoto;
    @BindView(R.id.ll_empty_view)
    public View mEmptyView;

    public UserDataAdapter infoAdapter;
    public PhotoAlbumAdapter photoAdapter;
    public List<UserDataListEntity> infoList;
    /**
     * The same instance is given to photoAdapter and to BrowseActivity, so loadAlbums clears and
     * refills it in place.
     */
    public List<FeedAlbumEntity> albumList;
    public String userId;
    public String userName;
    /**
     * albumLoaded and infoLoaded record which request has succeeded since the last empty check;
     * both are reset once the empty view is shown.
     */
    public boolean isSelf,albumLoaded,infoLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_data;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Only the adapters are built here, so photoAdapter exists before initClicks attaches to
        // it in onActivityCreated.
        initViews();
    }

    @Override
    public void init() {
        super.init();
        // Created before the first onResume, because loadAlbums clears this list before it
        // requests.
        albumList = new ArrayList<>();
    }

    @Override
    public void initClicks() {
        super.initClicks();
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Analytics.onEvent("homepage_profile_album_click");
                // The position i indexes albumList, which holds at most three photos.
                BrowseActivity.launch(mContext, i, userId, userName, albumList,isSelf, false);
            }
        });
    }

    @Override
    public void initViews() {
        // Three columns, matching the three-photo preview.
        mRvPhoto.setLayoutManager(new CustomGridLayoutManager(getContext(), 3));
        photoAdapter = new PhotoAlbumAdapter();
        mRvPhoto.setAdapter(photoAdapter);
        infoAdapter = new UserDataAdapter();
        mRvInfo.setLayoutManager(new LinearLayoutManager(mContext));
        mRvInfo.setAdapter(infoAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must have arguments by this point. They are read before init and before the
        // first onResume request uses userId.
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        isSelf = getArguments().getBoolean("isSelf");
        // initClicks runs after initViews, which createView called earlier, because it needs
        // photoAdapter.
        initClicks();
        init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so the page shows fresh data after the settings or
        // browse screen closes.
        loadAlbums(userId);
        loadUserData(userId);
    }


    /**
     * On success this hides the empty view, filters the profile groups and hands them to
     * infoAdapter. The score row appears only on the user's own page with a score below 50: 42
     * shows it and 50 does not. A failed result shows its message as a toast, and errors are
     * ignored.
     */
    public void loadUserData(String userId) {
        RequestHelper.request(mContext, ApiClient.createService(FamilyApi.class).getUserProfile(userId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<UserDataEntity>>() {
                    @Override
                    public void onNext(ResultEntity<UserDataEntity> result) {
                        if (result.isSuccess()) {
                            mEmptyView.setVisibility(View.GONE);
                            UserDataEntity data = result.getData();
                            if (isSelf && data.getScore() < 50) {
                                mRlScore.setVisibility(View.VISIBLE);
                                mViewScore.setVisibility(View.VISIBLE);
                                mTvScore.setText(getString(R.string.score_format, data.getScore() + ""));
                            }
                            infoList = data.getList();
                            // A null list becomes an empty one, so the filter and the adapter
                            // always get a list.
                            if (infoList == null) infoList = new ArrayList<>();

                            // drop groups without children and children without a value
                            for (Iterator<UserDataListEntity> iterator1 = infoList.iterator(); iterator1.hasNext(); ) {
                                UserDataListEntity item1 = iterator1.next();
                                List<UserDataListEntity.ChildItemsBean> childItems = item1.getChildItems();
                                if (childItems == null || childItems.isEmpty()) {
                                    iterator1.remove();
                                    continue;
                                }

                                if (childItems != null) {
                                    // Removal goes through the iterators, so the response lists
                                    // are changed in place without a
                                    // ConcurrentModificationException. A group with values "" and
                                    // "x" keeps only "x", while a group whose values are all empty
                                    // is removed after its inner pass.
                                    for (Iterator<UserDataListEntity.ChildItemsBean> iterator2 = childItems.iterator(); iterator2.hasNext(); ) {
                                        UserDataListEntity.ChildItemsBean item2 = iterator2.next();
                                        String itemValue = item2.getItemValue();
                                        if (TextUtils.isEmpty(itemValue)) {
                                            iterator2.remove();
                                        }
                                    }
                                    if (childItems.isEmpty())
                                        iterator1.remove();
                                }
                            }

                            // Set before the empty check, so that loadAlbums sees it if it
                            // completes later.
                            infoLoaded = true;
                            infoAdapter.setNewInstance(infoList);

                            // The empty view is shown only if albums have already succeeded and
                            // both lists are empty; the flags are then reset for the next resume.
                            if (albumLoaded && (albumList == null || albumList.size() == 0) && (infoList == null || infoList.size() == 0)) {
                                albumLoaded = false;
                                infoLoaded = false;
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));

    }

    @OnClick({R.id.rl_photo, R.id.tv_complete_data})
    public void onViewClickListener(View v) {
        // Reached through the debounced listeners that UserDataFragment_ViewBinding attaches. The
        // album case casts mActivity to UserActivity, so the host must be one, and selects its tab
        // with index 2.
        switch (v.getId()) {
            /**
             * 跳转相册
             */
            case R.id.rl_photo:
                ((UserActivity)mActivity).selectTab(2);
                Analytics.onEvent("homepage_profile_album_more_click");
                break;
            /**
             * 跳转资料完善页面
             */
            case R.id.tv_complete_data:
                Intent intent = new Intent(mContext, UserSetActivity.class);
                startActivity(intent);
                Analytics.onEvent("homepage_profile_supplement_click");
                break;

            default:
                break;
        }
    }


    /**
     * Clears the preview at once. On success it keeps at most the first three photos: 7 returned
     * adds items 0 to 2, and 2 returned adds both. With no photos, the grid, its header and its
     * divider are hidden.
     */
    public final void loadAlbums(String userIds) {
        albumList.clear();
        photoAdapter.notifyDataSetChanged();
        RequestHelper.request(mContext, ApiClient.createService(FeedApi.class)
                .getPhotoList(null, userIds))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> result) {
                        // Hidden on any response, successful or not, before the check below may
                        // show it again.
                        mEmptyView.setVisibility(View.GONE);

                        if (result.isSuccess()) {
                            // A successful result is assumed to carry a non-null ListEntity.
                            List<FeedAlbumEntity> data = result.getData().getList();
                            if (data != null && data.size() > 3) {
                                albumList.addAll(data.subList(0, 3));
                            } else if (data != null) {
                                albumList.addAll(data);
                            }
                            albumLoaded = true;
                            // albumList itself becomes the adapter's data, which is why the
                            // earlier clear and notify already emptied the grid.
                            photoAdapter.setNewInstance(albumList);
                            if (data == null || data.isEmpty()) {
                                mRvPhoto.setVisibility(View.GONE);
                                mRlPhoto.setVisibility(View.GONE);
                                mViewLinePhoto.setVisibility(View.GONE);
                            }

                            // Mirrors the check in loadUserData by requiring infoLoaded, so only
                            // the request that finishes second shows the empty view.
                            if ((albumList == null || albumList.size() == 0)  && infoLoaded && (infoList == null || infoList.size() == 0)) {
                                mEmptyView.setVisibility(View.VISIBLE);
                                albumLoaded = false;
                                infoLoaded = false;
                            }
                        } else {
                            XToast.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));

    }
}
