/*
 * Shows a user's videos in a two-column grid with load-more paging, and on the logged-in user's
 * own profile lets them pick a video to publish. init reads the user and sets isSelf before
 * initViews builds the adapter and empty view. initClicks then attaches listeners to that adapter,
 * so the three calls in createView must keep this order. Pages are chained by lastId: a null id
 * loads the first page and replaces the grid, and any other id appends. A picked video comes back
 * through onActivityResult and is handed to the publish screen. Publish and delete events reload
 * from the first page.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.activity.PublishActivity;
import com.dornera.app.adapter.VideoAdapter;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.UserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.RefreshLayout;
import com.dornera.app.widget.include.IncludeEmpty;
import com.dornera.app.widget.include.IncludeVideoEmpty;
import com.wangcheng.olive.R;

import com.huantansheng.easyphotos.EasyPhotos;

import app.util2.ResourceUtils;
import app.util2.FileProviderUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.http.FeedApi;
import app.http.RequestHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import x.lib.base.recycler.GridSpacingItemDecoration;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.toast.XToast;
import x.lib.utils.XDpUtil;
import x.lib.view.recycler.CustomGridLayoutManager;

public class UserVideoFragment extends BaseFragment {

    @BindView(R.id.user_video_refresh)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.user_video_recycler)
    RecyclerView mRecyclerView;

    private UserEntity user;
    private VideoAdapter adapter;
    private boolean isSelf;
    /**
     * Cursor for the next page, taken from each successful response. It is empty once the server
     * reports no more data.
     */
    private String lastId;

    /**
     * Opens the picker for a single video. Request code 101 ties the result to onActivityResult.
     */
    private void onAddVideoClick(View view) {

        EasyPhotos.createAlbum(this, true, FileProviderUtils.getInstance())
                .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                .setCount(1)
                .filter("video")
                .start(101);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_video;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {

        user = (UserEntity) getArguments().getSerializable("USER");
        isSelf = user.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId());

        // Starts with a null cursor, which makes requestVideos replace the grid rather than append
        // to it.
        loadVideos(null, user.getUserId());
    }

    @Override
    public void initClicks() {

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int i) {

                FeedAlbumEntity albumEntity = (FeedAlbumEntity) quickAdapter.getItem(i);

                // An entity without a feed id is the blank add-video cell inserted on the own
                // profile, so tapping it opens the video picker.
                if (TextUtils.isEmpty(albumEntity.getFeedId())) {
                    EasyPhotos.createAlbum(UserVideoFragment.this, true, FileProviderUtils.getInstance())
                            .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                            .setCount(1)
                            .filter("video")
                            .start(101);
                } else {

                    // The rows are copied so that removing the add cell does not change the
                    // adapter's own list.
                    List<FeedAlbumEntity> data = new ArrayList<>();
                    data.addAll(quickAdapter.getData());
                    FeedAlbumEntity firstEntity = data.get(0);
                    if (TextUtils.isEmpty(firstEntity.getFeedId())) {
                        // Removing the add cell shifts every video down one place, so the start
                        // index is i - 1. For example, tapping grid index 3 opens the browser at
                        // video 2.
                        data.remove(0);
                        BrowseActivity.launch(mContext, i - 1, user.getUserId(), user.getUserName(), data, isSelf, false);
                    } else {
                        BrowseActivity.launch(mContext, i, user.getUserId(), user.getUserName(), data, isSelf, false);
                    }
                }
            }

        });
        // Each load-more passes the cursor saved from the previous page, so pages are fetched in
        // order.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadVideos(lastId, user.getUserId()));
    }

    @Override
    public void initViews() {

        mRecyclerView.setLayoutManager(new CustomGridLayoutManager(mContext, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, XDpUtil.dp2px(3.0F)));
        adapter = new VideoAdapter(null);
        mRecyclerView.setAdapter(adapter);

        // The own profile gets an empty view that opens the picker; other profiles get a plain
        // empty notice.
        if (isSelf) {

            IncludeVideoEmpty includeVideoEmpty = new IncludeVideoEmpty(mContext, R.layout.empty_video)
                    .setEmptyText(ResourceUtils.getString(R.string.video_empty))
                    .setTopMargin(XDpUtil.dp2px(30.0F))
                    .setOnClickListener(this::onAddVideoClick);
            adapter.setEmptyView(includeVideoEmpty.getView());
        } else {
            IncludeEmpty includeEmpty = new IncludeEmpty(mContext, R.layout.empty_live)
                    .setEmptyImage(R.drawable.empty_no_record)
                    .setEmptyText(ResourceUtils.getString(R.string.empty))
                    .setTopMargin(XDpUtil.dp2px(30.0F));
            adapter.setEmptyView(includeEmpty.getView());
        }

        // Pull-to-refresh is turned off, leaving load-more as the only gesture that fetches data.
        mRefreshLayout.setEnableRefresh(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 101 is handled. The picked Photo is passed to the
        // publish screen as a video feed.
        if (Activity.RESULT_OK == resultCode && requestCode == 101) {

            Photo resultPhotos = data.getParcelableExtra("keyOfEasyPhotosResult");
            Intent intent = new Intent(mContext, PublishActivity.class);
            intent.putExtra("FEED_TYPE", Constants.FeedType.VIDEO);
            intent.putExtra("PUBLISH_PATH", resultPhotos);
            startActivity(intent);
        }
    }

    @Override
    public void onXEventMainThread(XEvent xEvent) {
        super.onXEventMainThread(xEvent);
        // A publish event reloads only when its object is 30, while a delete-video event always
        // reloads. Both reload from the first page, so the grid is replaced.
        if (xEvent.eventType.equals("PUBLISH")) {
            final int type = (Integer) xEvent.eventObject;
            if (type == 30) {
                loadVideos(null, user.getUserId());
            }
        } else if (xEvent.eventType.equals("DELETE_VIDEO")) {
            loadVideos(null, user.getUserId());
        }
    }

    private void loadVideos(String lastId, String userId) {

        // Logged-in users and guests use different endpoints with the same cursor and user id.
        if (GreenDaoManager.getInstance().isLogin()) {
            requestVideos(lastId, RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getVideoList(lastId, userId)));
        } else {
            requestVideos(lastId, RequestHelper.request(mContext, ApiClient.createService(FeedApi.class).getVideoListGuest(lastId, userId)));
        }
    }

    /**
     * nextId is the cursor this request was made with, and it decides between replacing and
     * appending.
     */
    private void requestVideos(String nextId, Observable videoList) {

        videoList.subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<FeedAlbumEntity>>>() {

            @Override
            public void onNext(ResultEntity<ListEntity<FeedAlbumEntity>> data) {

                // Both the refresh and load-more indicators are stopped before the result is
                // checked, so a failed response still ends them.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
                if (data.isSuccess()) {
                    if (TextUtils.isEmpty(nextId)) {
                        List<FeedAlbumEntity> list = data.getData().getList();
                        // On the own profile a blank first entry serves as the add-video cell
                        if (isSelf && !list.isEmpty()) {
                            list.add(0, new FeedAlbumEntity());
                        }
                        // With isSelf and an empty page no add cell is inserted, so the adapter
                        // shows the empty view, which on the own profile opens the picker itself.
                        adapter.setNewData(list);
                    } else {
                        // Later pages are appended without an add cell, so only the first position
                        // can hold one.
                        adapter.addData(data.getData().getList());
                    }

                    lastId = data.getData().getLastId();
                    if (TextUtils.isEmpty(lastId)) {
                        // An empty cursor means the last page has arrived, so load-more is closed
                        // with no more data.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    XToast.showToast(data.getMsg());
                }

            }

            @Override
            public void error(Throwable e) {
                // On a network error only the indicators stop; the grid and the cursor keep their
                // previous values.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
            }
        }, false));
    }
}
